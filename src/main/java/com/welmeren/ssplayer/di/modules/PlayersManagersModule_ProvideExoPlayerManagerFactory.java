/*
 * Assembles the ExoPlayerManager from twelve dependencies: DRM callback and session manager,
 * manifest parser, event logger, two cache data source factories, track selector, load control,
 * renderers factory, download manager, file and context. The constructor and create() store the
 * module and twelve providers without calling any of them. get() resolves every provider once, in
 * declaration order, and passes the results by position to the static provideExoPlayerManager.
 * That method forwards them unchanged to createExoPlayerManager and rejects a null result. Because
 * the lists are long and positional, the order has to match across the constructor, create(),
 * get() and the module method.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;
import com.welmeren.ssplayer.managers.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.ssplayer.utils.ExoPlayerEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideExoPlayerManagerFactory implements Factory<ExoPlayerManager> {
    private final PlayersManagersModule module;

    private final Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider;

    private final Provider<DRMDashManifestParser> drmDashManifestParserProvider;

    private final Provider<DefaultDrmSessionManager> drmSessionManagerProvider;

    private final Provider<ExoPlayerEventLogger> eventLoggerProvider;

    /**
     * The two CacheDataSourceFactory providers share one type, so the compiler cannot catch them
     * being swapped. This one becomes the fifth argument of createExoPlayerManager.
     */
    private final Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider;

    /**
     * This provider becomes the sixth argument. Only its position in the calls below tells it
     * apart from cacheDataSourceFactoryProvider.
     */
    private final Provider<CacheDataSourceFactory> secondCacheDataSourceFactoryProvider;

    private final Provider<DefaultTrackSelector> trackSelectorProvider;

    private final Provider<LoadControl> loadControlProvider;

    private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

    /**
     * Each get() resolves this provider, so an unscoped binding here would give every new
     * ExoPlayerManager its own DownloadManager.
     */
    private final Provider<DownloadManager> downloadManagerProvider;

    private final Provider<File> fileProvider;

    private final Provider<Context> contextProvider;

    /**
     * No provider is queried here, so none of the twelve dependencies is built until a manager is
     * requested through get().
     */
    public PlayersManagersModule_ProvideExoPlayerManagerFactory(
            PlayersManagersModule module,
            Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider,
            Provider<DRMDashManifestParser> drmDashManifestParserProvider,
            Provider<DefaultDrmSessionManager> drmSessionManagerProvider,
            Provider<ExoPlayerEventLogger> eventLoggerProvider,
            Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider,
            Provider<CacheDataSourceFactory> secondCacheDataSourceFactoryProvider,
            Provider<DefaultTrackSelector> trackSelectorProvider,
            Provider<LoadControl> loadControlProvider,
            Provider<DefaultRenderersFactory> renderersFactoryProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<File> fileProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.wvMediaDrmCallbackProvider = wvMediaDrmCallbackProvider;
        this.drmDashManifestParserProvider = drmDashManifestParserProvider;
        this.drmSessionManagerProvider = drmSessionManagerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
        this.secondCacheDataSourceFactoryProvider = secondCacheDataSourceFactoryProvider;
        this.trackSelectorProvider = trackSelectorProvider;
        this.loadControlProvider = loadControlProvider;
        this.renderersFactoryProvider = renderersFactoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.fileProvider = fileProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ExoPlayerManager get() {
        // All twelve providers are called on every request, in this sequence. If, for example,
        // cacheDataSourceFactoryProvider and secondCacheDataSourceFactoryProvider traded places in
        // this list, the code would still compile, but the module would receive each factory in
        // the other's slot.
        return provideExoPlayerManager(module,
                wvMediaDrmCallbackProvider.get(),
                drmDashManifestParserProvider.get(),
                drmSessionManagerProvider.get(),
                eventLoggerProvider.get(),
                cacheDataSourceFactoryProvider.get(),
                secondCacheDataSourceFactoryProvider.get(),
                trackSelectorProvider.get(),
                loadControlProvider.get(),
                renderersFactoryProvider.get(),
                downloadManagerProvider.get(),
                fileProvider.get(),
                contextProvider.get());
    }

    /**
     * create() has the same parameter order as the constructor and simply forwards to it, so the
     * same care with the two same-typed cache providers applies to its callers.
     */
    public static PlayersManagersModule_ProvideExoPlayerManagerFactory create(
            PlayersManagersModule module,
            Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider,
            Provider<DRMDashManifestParser> drmDashManifestParserProvider,
            Provider<DefaultDrmSessionManager> drmSessionManagerProvider,
            Provider<ExoPlayerEventLogger> eventLoggerProvider,
            Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider,
            Provider<CacheDataSourceFactory> secondCacheDataSourceFactoryProvider,
            Provider<DefaultTrackSelector> trackSelectorProvider,
            Provider<LoadControl> loadControlProvider,
            Provider<DefaultRenderersFactory> renderersFactoryProvider,
            Provider<DownloadManager> downloadManagerProvider,
            Provider<File> fileProvider,
            Provider<Context> contextProvider) {
        return new PlayersManagersModule_ProvideExoPlayerManagerFactory(module,
                wvMediaDrmCallbackProvider,
                drmDashManifestParserProvider,
                drmSessionManagerProvider,
                eventLoggerProvider,
                cacheDataSourceFactoryProvider,
                secondCacheDataSourceFactoryProvider,
                trackSelectorProvider,
                loadControlProvider,
                renderersFactoryProvider,
                downloadManagerProvider,
                fileProvider,
                contextProvider);
    }

    /**
     * Despite the Provider suffix, every parameter here is an already resolved object. The method
     * can be called without a factory instance when the caller already holds all twelve values.
     */
    public static ExoPlayerManager provideExoPlayerManager(
            PlayersManagersModule instance,
            WVMediaDrmCallback wvMediaDrmCallbackProvider,
            DRMDashManifestParser drmDashManifestParserProvider,
            DefaultDrmSessionManager drmSessionManagerProvider,
            ExoPlayerEventLogger eventLoggerProvider,
            CacheDataSourceFactory cacheDataSourceFactoryProvider,
            CacheDataSourceFactory secondCacheDataSourceFactoryProvider,
            DefaultTrackSelector trackSelectorProvider,
            LoadControl loadControlProvider,
            DefaultRenderersFactory renderersFactoryProvider,
            DownloadManager downloadManagerProvider,
            File fileProvider,
            Context contextProvider) {
        // Only the module's return value is checked. The arguments are passed through without null
        // checks, so a null dependency reaches createExoPlayerManager as it is, while a null
        // result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.createExoPlayerManager(
                        wvMediaDrmCallbackProvider,
                        drmDashManifestParserProvider,
                        drmSessionManagerProvider,
                        eventLoggerProvider,
                        cacheDataSourceFactoryProvider,
                        secondCacheDataSourceFactoryProvider,
                        trackSelectorProvider,
                        loadControlProvider,
                        renderersFactoryProvider,
                        downloadManagerProvider,
                        fileProvider,
                        contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
