/*
 * Runnable that defers the call HSSDownloadManager.d(manager, download) to whichever thread runs
 * it.
 */
package app.drm;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.HSSDownloadManager;

public class DownloadStarter implements Runnable {

	public final HSSDownload download;
	public final HSSDownloadManager manager;

	public DownloadStarter(final HSSDownloadManager manager, final HSSDownload download) {
		this.manager = manager;
		this.download = download;
	}

	@Override
	public void run() {
		HSSDownloadManager.d(manager, download);
	}

}
