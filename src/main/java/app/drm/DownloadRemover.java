/*
 * Runnable that looks up a download by id only when run. If the download is found, it passes it
 * with HSSDownloadState.REMOVING to manager.a; otherwise it logs a warning.
 */
package app.drm;

import app.log.LogHelper;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.HSSDownloadManager;
import com.cytavex.hss.HSSLog;
import com.cytavex.hss.downloads.HSSDownloadState;

public class DownloadRemover implements Runnable {
	
	public final long id;
	public final HSSDownloadManager manager;

	public DownloadRemover(final HSSDownloadManager manager, final long downloadId) {
		this.manager = manager;
		id = downloadId;
	}

	@Override
	public void run() {
		final HSSDownload download = manager.getDownload(id);
		if (download != null) {
			// The lookup happens at run time, so a download removed before then takes the warning
			// path.
			manager.a(download, HSSDownloadState.REMOVING);
		}
		else {
			HSSLog.w("HSSDownloadManager", LogHelper.newBuilder("could not delete download ").append(id).append(", download not found").toString());
		}
	}
}
