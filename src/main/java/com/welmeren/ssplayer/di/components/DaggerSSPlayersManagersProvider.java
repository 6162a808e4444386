/*
 * Dependency graph for the player: it wires three modules into providers and exposes an ExoPlayer
 * manager, a download manager and a cache data source factory through SSPlayersManagersProvider.
 * The Builder requires an SSPlayerModule and creates the other two modules with their no-argument
 * constructors. The constructor then runs initialize, which creates each provider once from the
 * providers it depends on. Providers wrapped in DoubleCheck hand out one cached instance, while
 * the five unwrapped ones build a new object on every get. No provided object is made until a
 * getter calls get.
 */
package com.welmeren.ssplayer.di.components;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.welmeren.ssplayer.di.modules.HttpModule;
import com.welmeren.ssplayer.di.modules.HttpModule_ProvideHttpLoggingInterceptorFactory;
import com.welmeren.ssplayer.di.modules.HttpModule_ProvideOkttpClientFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_DownloadActionFileFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_DownloadContentDirectoryFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_GetDownloadDirectoryFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideBanCacheDataSourceFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideBandWidthMeterFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDashManifestParserFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDefaultLoadControlFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDefaultRenderersFactoryFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDefaultTrackSelectorFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDownloadCacheFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDownloadManagerFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideDownloaderConstructorHelperFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideExoPlayerEventLoggerFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideExoPlayerManagerFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideHttpDataSourceFactoryFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideMappingTrackSelectorFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideNoBanCacheDataSourceFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory;
import com.welmeren.ssplayer.di.modules.PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory;
import com.welmeren.ssplayer.di.modules.SSPlayerModule;
import com.welmeren.ssplayer.di.modules.SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory;
import com.welmeren.ssplayer.di.modules.SSPlayerModule_ProvideContextFactory;
import com.welmeren.ssplayer.di.modules.SSPlayerModule_ProvideUserAgentFactory;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;
import com.welmeren.ssplayer.managers.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.ssplayer.utils.ExoPlayerEventLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DaggerSSPlayersManagersProvider implements SSPlayersManagersProvider {

  /**
   * Each field holds one binding's provider; all of them are assigned once in initialize and never
   * reassigned.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkttpClientProvider;

  private Provider<WVMediaDrmCallback> provideWidevineMediaDrmCallbackProvider;

  /**
   * Not cached: each get builds a new parser from the one cached DRM callback.
   */
  private Provider<DRMDashManifestParser> provideDashManifestParserProvider;

  /**
   * Also unscoped: every get makes another DRM session manager, each built on the same cached
   * callback.
   */
  private Provider<DefaultDrmSessionManager>
      provideDefaultDrmSessionManagerProvider;

  private Provider<DefaultBandwidthMeter> provideBandWidthMeterProvider;

  private Provider<ExoTrackSelection.Factory> provideAdaptiveVideoTrackSelectionFactoryProvider;

  private Provider<MappingTrackSelector> provideMappingTrackSelectorProvider;

  private Provider<ExoPlayerEventLogger> provideExoPlayerEventLoggerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<File> getDownloadDirectoryProvider;

  private Provider<File> downloadContentDirectoryProvider;

  private Provider<Cache> provideDownloadCacheProvider;

  private Provider<String> provideUserAgentProvider;

  private Provider<Boolean> provideAllowCrossProtocolRedirectsProvider;

  private Provider<HttpDataSource.Factory> provideHttpDataSourceFactoryProvider;

  /**
   * The two cache data source factories share one download cache and differ in the HTTP factory
   * behind them.
   */
  private Provider<CacheDataSourceFactory> provideBanCacheDataSourceFactoryProvider;

  /**
   * The NoBan HTTP factory takes the user agent and the redirect flag but, unlike the Ban one, no
   * bandwidth meter.
   */
  private Provider<HttpDataSource.Factory> providesNoBanHttpDataSourceFactoryProvider;

  private Provider<CacheDataSourceFactory> provideNoBanCacheDataSourceFactoryProvider;

  private Provider<DefaultTrackSelector> provideDefaultTrackSelectorProvider;

  private Provider<LoadControl> provideDefaultLoadControlProvider;

  /**
   * Unscoped, so each get makes a new renderers factory from the cached context.
   */
  private Provider<DefaultRenderersFactory> provideDefaultRenderersFactoryProvider;

  private Provider<CacheDataSource.Factory> provideDownloaderConstructorHelperProvider;

  private Provider<File> downloadActionFileProvider;

  private Provider<DownloadManager> provideDownloadManagerProvider;

  private Provider<ExoPlayerManager> provideExoPlayerManagerProvider;

  /**
   * Private: instances come only from Builder.build.
   */
  private DaggerSSPlayersManagersProvider(
      SSPlayerModule sSPlayerModuleParam,
      PlayersManagersModule playersManagersModuleParam,
      HttpModule httpModuleParam) {
    initialize(sSPlayerModuleParam, playersManagersModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SSPlayerModule sSPlayerModuleParam,
      final PlayersManagersModule playersManagersModuleParam,
      final HttpModule httpModuleParam) {
    // Providers are created in dependency order: each create call receives the provider objects
    // already stored in earlier fields, so moving an assignment below a use would pass null into
    // that factory.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(HttpModule_ProvideHttpLoggingInterceptorFactory.create(httpModuleParam));
    // The OkHttp client is built with the logging interceptor and, being cached, is the single
    // client behind the DRM callback.
    this.provideOkttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkttpClientFactory.create(
                httpModuleParam, provideHttpLoggingInterceptorProvider));
    // The DRM callback is cached, so the parser, the session managers and the player manager all
    // share one callback.
    this.provideWidevineMediaDrmCallbackProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory.create(
                playersManagersModuleParam, provideOkttpClientProvider));
    this.provideDashManifestParserProvider =
        PlayersManagersModule_ProvideDashManifestParserFactory.create(
            playersManagersModuleParam, provideWidevineMediaDrmCallbackProvider);
    this.provideDefaultDrmSessionManagerProvider =
        PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory.create(
            playersManagersModuleParam, provideWidevineMediaDrmCallbackProvider);
    // One bandwidth meter feeds both the adaptive selection factory and the Ban HTTP data source
    // factory.
    this.provideBandWidthMeterProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideBandWidthMeterFactory.create(playersManagersModuleParam));
    // The adaptive track selection factory is shared by the mapping track selector and the default
    // track selector.
    this.provideAdaptiveVideoTrackSelectionFactoryProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory.create(
                playersManagersModuleParam, provideBandWidthMeterProvider));
    this.provideMappingTrackSelectorProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideMappingTrackSelectorFactory.create(
                playersManagersModuleParam, provideAdaptiveVideoTrackSelectionFactoryProvider));
    // The logger is built from the mapping track selector; the player manager takes the default
    // track selector through a separate provider.
    this.provideExoPlayerEventLoggerProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideExoPlayerEventLoggerFactory.create(
                playersManagersModuleParam, provideMappingTrackSelectorProvider));
    // The context comes from SSPlayerModule and is cached. The directory, user agent, renderers,
    // download manager and player manager all use it.
    this.provideContextProvider =
        DoubleCheck.provider(SSPlayerModule_ProvideContextFactory.create(sSPlayerModuleParam));
    // The download directory is cached, so the content directory and the action file are always
    // derived from the same base, though both are recomputed on each get.
    this.getDownloadDirectoryProvider =
        DoubleCheck.provider(
            PlayersManagersModule_GetDownloadDirectoryFactory.create(
                playersManagersModuleParam, provideContextProvider));
    this.downloadContentDirectoryProvider =
        PlayersManagersModule_DownloadContentDirectoryFactory.create(
            playersManagersModuleParam, getDownloadDirectoryProvider);
    // One download cache backs both cache data source factories and the downloader helper.
    this.provideDownloadCacheProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDownloadCacheFactory.create(
                playersManagersModuleParam, downloadContentDirectoryProvider));
    // The user agent depends on the context and is shared by both HTTP data source factories.
    this.provideUserAgentProvider =
        DoubleCheck.provider(
            SSPlayerModule_ProvideUserAgentFactory.create(sSPlayerModuleParam, provideContextProvider));
    // A Boolean from SSPlayerModule, passed to both HTTP data source factories.
    this.provideAllowCrossProtocolRedirectsProvider =
        DoubleCheck.provider(
            SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory.create(sSPlayerModuleParam));
    this.provideHttpDataSourceFactoryProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideHttpDataSourceFactoryFactory.create(
                playersManagersModuleParam,
                provideUserAgentProvider,
                provideBandWidthMeterProvider,
                provideAllowCrossProtocolRedirectsProvider));
    // Also handed to the player manager, alongside the NoBan cache factory.
    this.provideBanCacheDataSourceFactoryProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideBanCacheDataSourceFactory.create(
                playersManagersModuleParam,
                provideDownloadCacheProvider,
                provideHttpDataSourceFactoryProvider));
    this.providesNoBanHttpDataSourceFactoryProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory.create(
                playersManagersModuleParam,
                provideUserAgentProvider,
                provideAllowCrossProtocolRedirectsProvider));
    // The NoBan cache factory serves the player manager, and the NoBan HTTP factory behind it also
    // feeds the downloader helper.
    this.provideNoBanCacheDataSourceFactoryProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideNoBanCacheDataSourceFactory.create(
                playersManagersModuleParam,
                provideDownloadCacheProvider,
                providesNoBanHttpDataSourceFactoryProvider));
    this.provideDefaultTrackSelectorProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDefaultTrackSelectorFactory.create(
                playersManagersModuleParam,
                provideAdaptiveVideoTrackSelectionFactoryProvider));
    // Load control needs nothing but the module.
    this.provideDefaultLoadControlProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDefaultLoadControlFactory.create(
                playersManagersModuleParam));
    this.provideDefaultRenderersFactoryProvider =
        PlayersManagersModule_ProvideDefaultRenderersFactoryFactory.create(
            playersManagersModuleParam, provideContextProvider);
    // Combines the download cache with the NoBan HTTP factory; in this graph only the download
    // manager uses it.
    this.provideDownloaderConstructorHelperProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDownloaderConstructorHelperFactory.create(
                playersManagersModuleParam,
                provideDownloadCacheProvider,
                providesNoBanHttpDataSourceFactoryProvider));
    // Unscoped: the action file is recomputed from the cached download directory on every get.
    this.downloadActionFileProvider =
        PlayersManagersModule_DownloadActionFileFactory.create(
            playersManagersModuleParam, getDownloadDirectoryProvider);
    // Cached, so getDownloadManager and the player manager receive the same download manager.
    this.provideDownloadManagerProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDownloadManagerFactory.create(
                playersManagersModuleParam,
                provideDownloaderConstructorHelperProvider,
                downloadActionFileProvider,
                provideContextProvider));
    // Built last because it takes providers from twelve earlier bindings. Because it is cached,
    // getExoPlayerManager returns one instance for this component.
    this.provideExoPlayerManagerProvider =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideExoPlayerManagerFactory.create(
                playersManagersModuleParam,
                provideWidevineMediaDrmCallbackProvider,
                provideDashManifestParserProvider,
                provideDefaultDrmSessionManagerProvider,
                provideExoPlayerEventLoggerProvider,
                provideBanCacheDataSourceFactoryProvider,
                provideNoBanCacheDataSourceFactoryProvider,
                provideDefaultTrackSelectorProvider,
                provideDefaultLoadControlProvider,
                provideDefaultRenderersFactoryProvider,
                provideDownloadManagerProvider,
                getDownloadDirectoryProvider,
                provideContextProvider));
  }

  /**
   * The first call builds this binding and everything it depends on, then returns the cached
   * instance afterwards.
   */
  @Override
  public ExoPlayerManager getExoPlayerManager() {
    return provideExoPlayerManagerProvider.get();
  }

  @Override
  public DownloadManager getDownloadManager() {
    return provideDownloadManagerProvider.get();
  }

  /**
   * Returns the Ban variant; within this component the NoBan cache factory reaches only the player
   * manager.
   */
  @Override
  public CacheDataSourceFactory getCacheDataSourceFactory() {
    return provideBanCacheDataSourceFactoryProvider.get();
  }

  /**
   * Only SSPlayerModule can be set; PlayersManagersModule and HttpModule have no setters here and
   * are default-constructed in build.
   */
  public static final class Builder {
    private SSPlayerModule sSPlayerModule;

    private PlayersManagersModule playersManagersModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder setPlayerModule(SSPlayerModule sSPlayerModule) {
      // A null module throws NullPointerException here rather than at build.
      this.sSPlayerModule = Preconditions.checkNotNull(sSPlayerModule);
      return this;
    }

    public SSPlayersManagersProvider build() {
      // Throws IllegalStateException if setPlayerModule was never called.
      Preconditions.checkBuilderRequirement(sSPlayerModule, SSPlayerModule.class);
      if (playersManagersModule == null) {
        this.playersManagersModule = new PlayersManagersModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // Each build call makes a fresh component with its own cached instances; SSPlayers keeps
      // only the first.
      return new DaggerSSPlayersManagersProvider(sSPlayerModule, playersManagersModule, httpModule);
    }
  }
}
