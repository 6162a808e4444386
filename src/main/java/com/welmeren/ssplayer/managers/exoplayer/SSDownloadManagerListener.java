/*
 * Download manager listener that also exposes download requests keyed by content id, for offline
 * URIs and stream keys.
 */
package com.welmeren.ssplayer.managers.exoplayer;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.util.HashMap;

public interface SSDownloadManagerListener extends DownloadManager.Listener {
	HashMap<String, DownloadRequest> getDownloads();
}
