/*
 * Builds the ExoPlayer pieces the player manager needs, plus the offline download stack. DRM flows
 * from a callback built on the OkHttp client into the session manager and the manifest parser.
 * Track selection flows from a selection factory into DefaultTrackSelector, and network reads go
 * through HTTP data source factories wrapped by cache data source factories. Download paths derive
 * from one base directory, which feeds a non-evicting cache and the download manager.
 * createExoPlayerManager takes all of these as arguments.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;
import com.welmeren.ssplayer.managers.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.ssplayer.utils.ExoPlayerEventLogger;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;

public class PlayersManagersModule {

    public ExoPlayerManager createExoPlayerManager(WVMediaDrmCallback mediaDrmCallback, DRMDashManifestParser manifestParser,
                                                   DefaultDrmSessionManager drmSessionManager, ExoPlayerEventLogger eventLogger,
                                                   CacheDataSourceFactory cacheDataSourceFactory, CacheDataSourceFactory banCacheDataSourceFactory,
                                                   DefaultTrackSelector trackSelector, LoadControl loadControl, DefaultRenderersFactory rendererFactory,
                                                   DownloadManager downloadManager, File downloadDirectory, Context context) {
        // Arguments pass straight through in order. The two CacheDataSourceFactory parameters
        // share a type, so swapping them still compiles but swaps the caches the manager uses.
        return new ExoPlayerManager(mediaDrmCallback, manifestParser, drmSessionManager, eventLogger, cacheDataSourceFactory, banCacheDataSourceFactory, trackSelector, loadControl, rendererFactory, downloadManager, downloadDirectory, context);
    }
    //Injecting instances
    WVMediaDrmCallback createMediaDrmCallback(OkHttpClient client){
        return new WVMediaDrmCallback(client);
    }
    /**
     * A Widevine session manager. When the device lacks the scheme, the failure comes when a
     * protected stream asks for a session.
     */
    DefaultDrmSessionManager createDrmSessionManager(WVMediaDrmCallback callback){
        // Only the callback is supplied; every other builder setting keeps its default.
        return new DefaultDrmSessionManager.Builder().build(callback);
    }

    DefaultRenderersFactory createRenderersFactory(Context context) {
        return new DefaultRenderersFactory(context);
    }

    DRMDashManifestParser createDashManifestParser(WVMediaDrmCallback callback){
        return new DRMDashManifestParser(callback);
    }
    DefaultBandwidthMeter createBandwidthMeter(){
        return new DefaultBandwidthMeter();
    }
    MappingTrackSelector createMappingTrackSelector(ExoTrackSelection.Factory factory){
        // Builds its own DefaultTrackSelector, separate from the one createTrackSelector returns,
        // typed here as the mapping base class.
        return new DefaultTrackSelector(factory);
    }

    ExoPlayerEventLogger createEventLogger(MappingTrackSelector mappingTrackSelector){
        return new ExoPlayerEventLogger(mappingTrackSelector);
    }

    ExoTrackSelection.Factory createAdaptiveTrackSelectionFactory(DefaultBandwidthMeter bandwidthMeter){
        // The player hands its bandwidth meter to the selections it creates.
        return new AdaptiveTrackSelection.Factory();
    }

    DefaultTrackSelector createTrackSelector(ExoTrackSelection.Factory adaptiveTrackSelectionFactory){
        return new DefaultTrackSelector(adaptiveTrackSelectionFactory);
    }

    LoadControl createLoadControl() {
        return new DefaultLoadControl();
    }

    HttpDataSource.Factory createHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter, boolean allowCrossProtocolRedirects) {
        // Connect and read timeouts are both 8000 ms. The meter is registered as the transfer
        // listener, so bytes read through these sources feed its bandwidth estimate.
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter, 8000, 8000, allowCrossProtocolRedirects);
    }

    HttpDataSource.Factory createHttpDataSourceFactoryWithoutMeter(String userAgent, boolean allowCrossProtocolRedirects) {
        // Same 8000 ms timeouts, but with a null listener, so transfers here leave any bandwidth
        // meter untouched.
        return new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, allowCrossProtocolRedirects);
    }

    CacheDataSourceFactory createCacheDataSourceFactory(Cache downloadCache, HttpDataSource.Factory httpDataSourceFactory) {
        // Cached data is read through a file data source. The null sink factory makes the cache
        // read-only: data comes from the cache when present and from the HTTP upstream otherwise,
        // but nothing fetched is written back.
        return new CacheDataSourceFactory(downloadCache, httpDataSourceFactory, new FileDataSourceFactory(), null, 2, null);
    }
    CacheDataSourceFactory createBanCacheDataSourceFactory(Cache cache, HttpDataSource.Factory httpDataSourceFactory) {
        // Built the same way as the download variant; the two differ only in the Cache and
        // upstream passed in.
        return new CacheDataSourceFactory(cache, httpDataSourceFactory, new FileDataSourceFactory(), null, 2, null);
    }

    File getDownloadDirectory(Context context) {
        // External app storage is preferred. It is null when shared storage is unavailable, and
        // internal storage is used instead, so callers get a directory rather than null.
        File downloadDirectory = context.getExternalFilesDir(null);
        if (downloadDirectory == null) {
            downloadDirectory = context.getFilesDir();
        }
        return downloadDirectory;
    }

    File getDownloadContentDirectory(File downloadDirectory) {
        // For a base directory B this is B/downloads; nothing is created on disk here.
        return new File(downloadDirectory, "downloads");
    }
    File getDownloadActionFile(File downloadDirectory) {
        // Likewise B/actions, the action file that createDownloadManager migrates into the
        // download index.
        return new File(downloadDirectory, "actions");
    }

    /**
     * Synchronized on the module, so two threads cannot build caches at once. SimpleCache locks
     * its folder, so a second instance on the same directory fails, and only one cache may exist
     * per directory.
     */
    synchronized Cache createDownloadCache(File downloadContentDirectory) {
        // NoOpCacheEvictor never removes entries, so downloaded content stays until it is deleted
        // explicitly.
        return new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
    }

    /**
     * Downloads write into the cache and read from the network without a bandwidth meter.
     */
    CacheDataSource.Factory createDownloaderConstructorHelper(Cache cache, HttpDataSource.Factory factory) {
        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(factory);
    }

    synchronized DownloadManager createDownloadManager(CacheDataSource.Factory downloaderConstructorHelper, File downloadActionFile, Context context) {
        // Downloads are kept in the player's download index; actions an older version saved in
        // the action file are moved into it once.
        DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(new ExoDatabaseProvider(context));
        try {
            // Must run before the DownloadManager below is built, because the index may not be
            // upgraded while a manager uses it. A missing action file is a no-op, the null id
            // provider keeps each request's own id, and the file is deleted even if the upgrade
            // fails.
            ActionFileUpgradeUtil.upgradeAndDelete(downloadActionFile, null, downloadIndex, true, false);
        } catch (IOException e) {
            // A failed upgrade is only printed; the manager is still built with whatever the index
            // already holds.
            e.printStackTrace();
        }
        DownloadManager downloadManager = new DownloadManager(context, downloadIndex, new DefaultDownloaderFactory(downloaderConstructorHelper));
        // 2 is the maximum number of parallel downloads and 5 is the minimum retry count.
        downloadManager.setMaxParallelDownloads(2);
        downloadManager.setMinRetryCount(5);
        return downloadManager;
    }

}
