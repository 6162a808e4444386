package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;
import com.welmeren.ssplayer.managers.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.ssplayer.utils.ExoPlayerEventLogger;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Builds the ExoPlayer, DRM, cache and download objects. Every method takes its dependencies as
 * parameters, so the module itself holds no state.
 */
public class PlayersManagersModule {

    public ExoPlayerManager createExoPlayerManager(WVMediaDrmCallback mediaDrmCallback, DRMDashManifestParser manifestParser,
                                                   DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager, ExoPlayerEventLogger eventLogger,
                                                   CacheDataSourceFactory cacheDataSourceFactory, CacheDataSourceFactory banCacheDataSourceFactory,
                                                   DefaultTrackSelector trackSelector, LoadControl loadControl, DefaultRenderersFactory rendererFactory,
                                                   DownloadManager downloadManager, File downloadDirectory, Context context) {
        return new ExoPlayerManager(mediaDrmCallback, manifestParser, drmSessionManager, eventLogger, cacheDataSourceFactory, banCacheDataSourceFactory, trackSelector, loadControl, rendererFactory, downloadManager, downloadDirectory, context);
    }
    //Injecting instances
    WVMediaDrmCallback createMediaDrmCallback(OkHttpClient client){
        return new WVMediaDrmCallback(client);
    }
    /**
     * Returns null when the device lacks the DRM scheme. The matching factory passes this null
     * through unchecked, so consumers must accept it.
     */
    DefaultDrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(WVMediaDrmCallback callback){
        try {
            return DefaultDrmSessionManager.a(callback, null);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        }
        return null;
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
    /**
     * Each call creates a new selector, distinct from any created by createTrackSelector.
     */
    MappingTrackSelector createMappingTrackSelector(TrackSelection.Factory factory){
        return new DefaultTrackSelector(factory);
    }

    ExoPlayerEventLogger createEventLogger(MappingTrackSelector mappingTrackSelector){
        return new ExoPlayerEventLogger(mappingTrackSelector);
    }

    TrackSelection.Factory createAdaptiveTrackSelectionFactory(DefaultBandwidthMeter bandwidthMeter){
        return new AdaptiveTrackSelection.Factory(bandwidthMeter);
    }

    DefaultTrackSelector createTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory){
        return new DefaultTrackSelector(adaptiveTrackSelectionFactory);
    }

    LoadControl createLoadControl() {
        return new DefaultLoadControl();
    }

    /**
     * Both timeouts are 8000 ms, the first for connect and the second for read. When a meter is
     * given, it receives transfer events for its bandwidth estimate.
     */
    HttpDataSource.Factory createHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter, boolean allowCrossProtocolRedirects) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter, 8000, 8000, allowCrossProtocolRedirects);
    }

    /**
     * Uses the same timeouts. With no listener, transfers from this factory do not feed any
     * bandwidth estimate.
     */
    HttpDataSource.Factory createHttpDataSourceFactoryWithoutMeter(String userAgent, boolean allowCrossProtocolRedirects) {
        return new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, allowCrossProtocolRedirects);
    }

    /**
     * A null write-sink factory makes the cache read-only here. Data comes from the cache when
     * present, otherwise from the HTTP source, and is not stored.
     */
    CacheDataSourceFactory createCacheDataSourceFactory(Cache downloadCache, HttpDataSource.Factory httpDataSourceFactory) {
        return new CacheDataSourceFactory(downloadCache, httpDataSourceFactory, new FileDataSourceFactory(), null, 2, null);
    }
    /**
     * Configured the same way as createCacheDataSourceFactory. Only the Cache passed in tells them
     * apart.
     */
    CacheDataSourceFactory createBanCacheDataSourceFactory(Cache cache, HttpDataSource.Factory httpDataSourceFactory) {
        return new CacheDataSourceFactory(cache, httpDataSourceFactory, new FileDataSourceFactory(), null, 2, null);
    }

    File getDownloadDirectory(Context context) {
        // External app storage can be null, for example when shared storage is unmounted. Internal
        // storage is the fallback.
        File downloadDirectory = context.getExternalFilesDir(null);
        if (downloadDirectory == null) {
            downloadDirectory = context.getFilesDir();
        }
        return downloadDirectory;
    }

    File getDownloadContentDirectory(File downloadDirectory) {
        // Both children share one parent: "downloads" holds the media and "actions" holds the
        // persisted download actions.
        return new File(downloadDirectory, "downloads");
    }
    File getDownloadActionFile(File downloadDirectory) {
        return new File(downloadDirectory, "actions");
    }

    /**
     * synchronized serializes construction on this module instance. NoOpCacheEvictor never removes
     * entries, so content stays until it is deleted explicitly.
     */
    synchronized Cache createDownloadCache(File downloadContentDirectory) {
        return new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
    }

    DownloaderConstructorHelper createDownloaderConstructorHelper(Cache cache, HttpDataSource.Factory factory) {
        return new DownloaderConstructorHelper(cache, factory);
    }

    synchronized DownloadManager createDownloadManager(DownloaderConstructorHelper downloaderConstructorHelper, File downloadActionFile) {
        // 2 is the maximum number of parallel downloads and 5 is the minimum retry count.
        // DESERIALIZERS must cover every action type written to the action file.
        return new DownloadManager(downloaderConstructorHelper, 2, 5, downloadActionFile, ExoPlayerManager.DESERIALIZERS);
    }

}
