package com.welmeren.ssplayer.managers.exoplayer;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.util.HashMap;

public interface SSDownloadManagerListener extends DownloadManager.Listener {
	/**
	 * Keyed by content id. Used to find offline URIs and saved stream keys.
	 */
	HashMap<String, DownloadAction> getDownloads();
}
