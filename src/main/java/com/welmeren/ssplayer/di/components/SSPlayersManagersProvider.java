package com.welmeren.ssplayer.di.components;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

/**
 * Entry points into the player graph: the ExoPlayer manager, its download manager and the Ban cache
 * data source factory.
 */
public interface SSPlayersManagersProvider {
    ExoPlayerManager getExoPlayerManager();
    DownloadManager getDownloadManager();
    CacheDataSourceFactory getCacheDataSourceFactory();
}
