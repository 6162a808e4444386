/*
 * Builds and holds the object graph that AppComponent exposes, wiring the application,
 * data-source, API, repository and interactor modules together through Dagger providers. Builder
 * takes a required AppModule, creates the other four modules with their no-argument constructors
 * and passes all five to the private constructor, which keeps four of them and hands all five to
 * initialize. initialize creates every provider field in dependency order. Most providers are
 * wrapped in DoubleCheck, so each yields one shared instance per component, while a few stay
 * unscoped and call their module method on every get(). The getters and the two inject methods
 * then either return a cached provider value or call a module method directly, which creates a new
 * object on every call.
 */
package com.welmeren.common.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.npaw.youbora.lib6.plugin.Options;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.welmeren.common.SSApplication;
import com.welmeren.common.SSApplication_MembersInjector;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AdsRepository;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.di.module.APIModule;
import com.welmeren.common.di.module.APIModule_GetCookieFactory;
import com.welmeren.common.di.module.APIModule_ProvideAuthenticationRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideChuckInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideEntitlementRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideGsonFactory;
import com.welmeren.common.di.module.APIModule_ProvideHeartBeatRetrofitBuilderFactory;
import com.welmeren.common.di.module.APIModule_ProvideHttpLoggingInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideMetadataRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideMmAuthRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideMoovDigitalRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideOkHttpClientFactory;
import com.welmeren.common.di.module.APIModule_ProvideOkHttpV3ClientFactory;
import com.welmeren.common.di.module.APIModule_ProvidePurchaseRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideRequireParamsInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvideStreamRetrofitFactory;
import com.welmeren.common.di.module.APIModule_ProvideUserAgentFactory;
import com.welmeren.common.di.module.APIModule_ProvideV3ParamsInterceptorFactory;
import com.welmeren.common.di.module.APIModule_ProvidesStethoInterceptorFactory;
import com.welmeren.common.di.module.AppModule;
import com.welmeren.common.di.module.AppModule_GetDeviceTypeFactory;
import com.welmeren.common.di.module.AppModule_GetStartupUrlFactory;
import com.welmeren.common.di.module.AppModule_GetVersionNameFactory;
import com.welmeren.common.di.module.AppModule_ProvideAllowCrossProtocolRedirectsFactory;
import com.welmeren.common.di.module.AppModule_ProvideAppDatabaseFactory;
import com.welmeren.common.di.module.AppModule_ProvideApplicationFactory;
import com.welmeren.common.di.module.AppModule_ProvideAudioManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideAuth0AccountFactory;
import com.welmeren.common.di.module.AppModule_ProvideAuthenticationAPIClientFactory;
import com.welmeren.common.di.module.AppModule_ProvideClientConfigDataSourceFactory;
import com.welmeren.common.di.module.AppModule_ProvideContextFactory;
import com.welmeren.common.di.module.AppModule_ProvideDeviceIdFactory;
import com.welmeren.common.di.module.AppModule_ProvideDownloadTrackerFactory;
import com.welmeren.common.di.module.AppModule_ProvideDownloadedVideoDaoFactory;
import com.welmeren.common.di.module.AppModule_ProvideDownloadsMapperFactory;
import com.welmeren.common.di.module.AppModule_ProvideExoPlayerManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideExternalPlayerManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideFirebaseAnalyticsFactory;
import com.welmeren.common.di.module.AppModule_ProvideLoginConfigurationFactory;
import com.welmeren.common.di.module.AppModule_ProvideLoginTypeFactory;
import com.welmeren.common.di.module.AppModule_ProvideResourceProviderFactory;
import com.welmeren.common.di.module.AppModule_ProvideSecureCredentialsManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideSystemServiceProviderFactory;
import com.welmeren.common.di.module.AppModule_ProvideWifiManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvideYouboraOptionsFactory;
import com.welmeren.common.di.module.AppModule_ProvidesAnalyticsManagerFactory;
import com.welmeren.common.di.module.AppModule_ProvidesResourcesFactory;
import com.welmeren.common.di.module.DataSourcesModule;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAPIDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAccountDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideAuthenticationDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideDownloadsDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideEntitlementDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMmAuthDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMmAuthV3DataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideMoovDigitalDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidePurchaseDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideSharedPreferencesDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvideStreamDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesBuildConfigDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesFeatureFlagDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesSharedPreferencesFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesStartUpFileDataSourceFactory;
import com.welmeren.common.di.module.DataSourcesModule_ProvidesWatchlistDataSourceFactory;
import com.welmeren.common.di.module.InteractorModule;
import com.welmeren.common.di.module.InteractorModule_ProvidesGetProfileInteractorFactory;
import com.welmeren.common.di.module.InteractorModule_ProvidesGetSectionsInteractorFactory;
import com.welmeren.common.di.module.InteractorModule_ProvidesGetShowInteractorFactory;
import com.welmeren.common.di.module.InteractorModule_ProvidesIsUserAllowedToWatchInteractorFactory;
import com.welmeren.common.di.module.InteractorModule_ProvidesObserveUseIdInteractorFactory;
import com.welmeren.common.di.module.RepositoriesModule;
import com.welmeren.common.di.module.RepositoriesModule_ProvideEntitlementRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideMoovDigitalRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidePurchaseRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideSearchRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideSeriesRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideShowRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideStartUpRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideStreamRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvideYouboraRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesAdsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesAuthRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesDownloadsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesHeartBeatRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesLiveEventsRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesMmAuthRepoFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesResumePlayRepositoryFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesSaaSquatchRepoFactory;
import com.welmeren.common.di.module.RepositoriesModule_ProvidesSectionsRepositoryFactory;
import com.welmeren.common.interactor.GetProfileInteractor;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.DownloadTracker_MembersInjector;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * One component owns one set of DoubleCheck caches, so two components built separately each create
 * their own singletons, even when they were given equal modules.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These four modules are kept for the private helpers and getters that call module methods
   * directly. APIModule is not stored, because only initialize uses it, through the factories it
   * creates there.
   */
  private final DataSourcesModule dataSourcesModule;

  private final RepositoriesModule repositoriesModule;

  private final AppModule appModule;

  private final InteractorModule interactorModule;

  /**
   * Cached through DoubleCheck. Almost every other provider and several direct getters read the
   * Context from here.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<StartUpFileDataSource> providesStartUpFileDataSourceProvider;

  /**
   * One shared SharedPrefDataSource, built from the cached SharedPreferences and the startup-file
   * source. It is handed to both params interceptors, the ResourceProvider, many repositories and
   * interactors, and SSApplication.
   */
  private Provider<SharedPrefDataSource> provideSharedPreferencesDataSourceProvider;

  private Provider<Options> provideYouboraOptionsProvider;

  private Provider<AccountDataSource> provideAccountDataSourceProvider;

  private Provider<SystemServiceProvider> provideSystemServiceProvider;

  private Provider<AdsRepository> providesAdsRepositoryProvider;

  /**
   * Unscoped, so each get() asks AppModule for Resources again. Only
   * provideAllowCrossProtocolRedirectsProvider reads it.
   */
  private Provider<Resources> providesResourcesProvider;

  /**
   * Also unscoped, so the flag is re-read through Resources on each get(). Its two readers,
   * ExoPlayerManager and DownloadTracker, are cached, so in practice it is read once for each of
   * them.
   */
  private Provider<Boolean> provideAllowCrossProtocolRedirectsProvider;

  private Provider<ExoPlayerManager> provideExoPlayerManagerProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * The device type, version name and cookie providers are unscoped. The cookie string is rebuilt
   * from the other two whenever a consumer calls get().
   */
  private Provider<String> getDeviceTypeProvider;

  private Provider<String> getVersionNameProvider;

  private Provider<String> getCookieProvider;

  private Provider<String> provideUserAgentProvider;

  private Provider<Interceptor> provideRequireParamsInterceptorProvider;

  /**
   * Unscoped: each get() calls the module again. The two OkHttp clients each request the
   * interceptor when they are first built.
   */
  private Provider<StethoInterceptor> providesStethoInterceptorProvider;

  private Provider<ChuckInterceptor> provideChuckInterceptorProvider;

  /**
   * Main client, assembled from the logging, required-params, Stetho and Chuck interceptor
   * providers. Every Retrofit setup below uses it.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ResourceProvider> provideResourceProviderProvider;

  private Provider<Retrofit> provideAuthenticationRetrofitProvider;

  private Provider<AuthenticationDataSource> provideAuthenticationDataSourceProvider;

  private Provider<Interceptor> provideV3ParamsInterceptorProvider;

  /**
   * Second client, built from the same logging, Stetho and Chuck providers but with the V3 params
   * interceptor in place of the required-params one. Only the MmAuth Retrofit receives it.
   */
  private Provider<OkHttpClient> provideOkHttpV3ClientProvider;

  private Provider<Retrofit> provideMmAuthRetrofitProvider;

  private Provider<MmAuthDataSource> provideMmAuthDataSourceProvider;

  private Provider<MmAuthV3DataSource> provideMmAuthV3DataSourceProvider;

  private Provider<Retrofit> provideMetadataRetrofitProvider;

  private Provider<APIDataSource> provideAPIDataSourceProvider;

  private Provider<WatchlistDataSource> provideWatchlistDataSourceProvider;

  private Provider<DownloadTracker> provideDownloadTrackerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<Retrofit> provideStreamRetrofitProvider;

  private Provider<StreamDataSource> provideStreamDataSourceProvider;

  private Provider<Retrofit> providePurchaseRetrofitProvider;

  /**
   * Holds the PurchaseDataSource built over the purchase Retrofit.
   */
  private Provider<PurchaseDataSource> provideIapDataSourceProvider;

  private Provider<Retrofit> provideEntitlementRetrofitProvider;

  private Provider<EntitlementDataSource> provideEntitlementDataSourceProvider;

  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<DownloadedVideoDao> provideDownloadedVideoDaoProvider;

  private Provider<DownloadsDataSource> provideDownloadsDataSourceProvider;

  private Provider<Auth0> provideAuth0AccountProvider;

  private Provider<SecureCredentialsManager> provideSecureCredentialsManagerProvider;

  private Provider<AuthenticationAPIClient> provideAuthenticationAPIClientProvider;

  private Provider<Retrofit> provideMoovDigitalRetrofitProvider;

  private Provider<MoovDigitalDataSource> provideMoovDigitalDataSourceProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<AnalyticsManager> providesAnalyticsManagerProvider;

  /**
   * Caches one Retrofit.Builder rather than a Retrofit. getHeartBeatRepository passes this same
   * builder object to every repository it creates.
   */
  private Provider<Retrofit.Builder> provideHeartBeatRetrofitBuilderProvider;

  private Provider<ExternalPlayerManager> provideExternalPlayerManagerProvider;

  private Provider<ClientConfigDataSource> provideClientConfigDataSourceProvider;

  /**
   * Reachable only through Builder.build, which ensures appModuleParam is non-null and supplies
   * default instances of the other four. The fields are set before initialize runs, but initialize
   * itself reads only its parameters.
   */
  private DaggerAppComponent(AppModule appModuleParam, DataSourcesModule dataSourcesModuleParam,
      APIModule apiModuleParam, RepositoriesModule repositoriesModuleParam,
      InteractorModule interactorModuleParam) {
    this.dataSourcesModule = dataSourcesModuleParam;
    this.repositoriesModule = repositoriesModuleParam;
    this.appModule = appModuleParam;
    this.interactorModule = interactorModuleParam;
    initialize(appModuleParam, dataSourcesModuleParam, apiModuleParam, repositoriesModuleParam, interactorModuleParam);

  }

  /**
   * The constructor is private, so builder().appModule(module).build() is the only way to obtain
   * this component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped: each call makes a new ClientBuildDataSource from the cached Context. Only
   * getYouboraRepository uses it.
   */
  private ClientBuildDataSource buildConfigDataSource() {
    return DataSourcesModule_ProvidesBuildConfigDataSourceFactory.proxyProvideClientBuildDataSource(dataSourcesModule, provideContextProvider.get());
  }

  /**
   * Builds a fresh MmAuthRepo on every call from the login configuration, both MmAuth data sources
   * and the shared SharedPrefDataSource. The two data sources sit on one cached Retrofit.
   * getAuthRepository calls this, so each AuthRepository gets its own MmAuthRepo.
   */
  private MmAuthRepo mmAuthRepo() {
    return RepositoriesModule_ProvidesMmAuthRepoFactory.provideMmAuthRepo(repositoriesModule, AppModule_ProvideLoginConfigurationFactory.provideLoginConfiguration(appModule), provideMmAuthDataSourceProvider.get(), provideMmAuthV3DataSourceProvider.get(), provideSharedPreferencesDataSourceProvider.get());
  }

  /**
   * Not cached: AppModule derives the device id from the cached Context on each call, and each
   * AuthRepository receives the value returned at that moment.
   */
  private String deviceId() {
    return AppModule_ProvideDeviceIdFactory.provideDeviceId(appModule, provideContextProvider.get());
  }

  /**
   * Fetches Resources afresh on each call, separately from the unscoped providesResourcesProvider.
   * Only getFeatureFlagDataSource uses it.
   */
  private Resources getResources() {
    return AppModule_ProvidesResourcesFactory.provideResources(appModule, provideContextProvider.get());
  }

  /**
   * Each factory's create receives provider objects, not values, so a provider must be assigned
   * before it is passed on. Otherwise the factory would hold null and fail on its first get().
   * Nothing is instantiated here: DoubleCheck defers creation to the first get() and then keeps
   * returning that instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final DataSourcesModule dataSourcesModuleParam,
      final APIModule apiModuleParam, final RepositoriesModule repositoriesModuleParam,
      final InteractorModule interactorModuleParam) {
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    // SharedPreferences comes before the startup-file source, and both come before
    // SharedPrefDataSource, because SharedPrefDataSource takes the other two as inputs.
    this.providesSharedPreferencesProvider = DoubleCheck.provider(DataSourcesModule_ProvidesSharedPreferencesFactory.create(dataSourcesModuleParam, provideContextProvider));
    this.providesStartUpFileDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesStartUpFileDataSourceFactory.create(dataSourcesModuleParam, providesSharedPreferencesProvider));
    this.provideSharedPreferencesDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideSharedPreferencesDataSourceFactory.create(dataSourcesModuleParam, providesSharedPreferencesProvider, providesStartUpFileDataSourceProvider));
    this.provideYouboraOptionsProvider = DoubleCheck.provider(AppModule_ProvideYouboraOptionsFactory.create(appModuleParam, provideContextProvider));
    this.provideAccountDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAccountDataSourceFactory.create(dataSourcesModuleParam, provideSharedPreferencesDataSourceProvider));
    this.provideSystemServiceProvider = DoubleCheck.provider(AppModule_ProvideSystemServiceProviderFactory.create(appModuleParam, provideContextProvider));
    this.providesAdsRepositoryProvider = DoubleCheck.provider(RepositoriesModule_ProvidesAdsRepositoryFactory.create(repositoriesModuleParam, provideContextProvider));
    // Example: the first getExoPlayerManager() call runs the ExoPlayerManager factory. That
    // factory gets the redirects flag, which gets Resources from this provider. Later calls return
    // the cached manager and touch neither provider again.
    this.providesResourcesProvider = AppModule_ProvidesResourcesFactory.create(appModuleParam, provideContextProvider);
    this.provideAllowCrossProtocolRedirectsProvider = AppModule_ProvideAllowCrossProtocolRedirectsFactory.create(appModuleParam, providesResourcesProvider);
    this.provideExoPlayerManagerProvider = DoubleCheck.provider(AppModule_ProvideExoPlayerManagerFactory.create(appModuleParam, provideContextProvider, provideAllowCrossProtocolRedirectsProvider));
    // The logging interceptor is cached, so both OkHttp clients share one instance.
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(APIModule_ProvideHttpLoggingInterceptorFactory.create(apiModuleParam));
    this.getDeviceTypeProvider = AppModule_GetDeviceTypeFactory.create(appModuleParam);
    this.getVersionNameProvider = AppModule_GetVersionNameFactory.create(appModuleParam, provideContextProvider);
    // The cookie depends on two unscoped string providers. Its value is produced when each params
    // interceptor is first created.
    this.getCookieProvider = APIModule_GetCookieFactory.create(apiModuleParam, getDeviceTypeProvider, getVersionNameProvider);
    this.provideUserAgentProvider = DoubleCheck.provider(APIModule_ProvideUserAgentFactory.create(apiModuleParam, provideContextProvider));
    // The required-params and V3 params interceptors take identical inputs: SharedPrefDataSource,
    // cookie, Context and user agent. They differ only in the module method that turns those
    // inputs into an Interceptor.
    this.provideRequireParamsInterceptorProvider = DoubleCheck.provider(APIModule_ProvideRequireParamsInterceptorFactory.create(apiModuleParam, provideSharedPreferencesDataSourceProvider, getCookieProvider, provideContextProvider, provideUserAgentProvider));
    this.providesStethoInterceptorProvider = APIModule_ProvidesStethoInterceptorFactory.create(apiModuleParam);
    this.provideChuckInterceptorProvider = DoubleCheck.provider(APIModule_ProvideChuckInterceptorFactory.create(apiModuleParam, provideContextProvider));
    // This cached client is passed to all eight Retrofit and Retrofit.Builder providers below, so
    // they share one OkHttpClient and its interceptors.
    this.provideOkHttpClientProvider = DoubleCheck.provider(APIModule_ProvideOkHttpClientFactory.create(apiModuleParam, provideHttpLoggingInterceptorProvider, provideRequireParamsInterceptorProvider, providesStethoInterceptorProvider, provideChuckInterceptorProvider));
    this.provideGsonProvider = DoubleCheck.provider(APIModule_ProvideGsonFactory.create());
    // ResourceProvider reads the SharedPrefDataSource and feeds every Retrofit factory, so it has
    // to be assigned before any of them.
    this.provideResourceProviderProvider = DoubleCheck.provider(AppModule_ProvideResourceProviderFactory.create(appModuleParam, provideContextProvider, provideSharedPreferencesDataSourceProvider));
    this.provideAuthenticationRetrofitProvider = DoubleCheck.provider(APIModule_ProvideAuthenticationRetrofitFactory.create(apiModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideAuthenticationDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAuthenticationDataSourceFactory.create(dataSourcesModuleParam, provideAuthenticationRetrofitProvider));
    this.provideV3ParamsInterceptorProvider = DoubleCheck.provider(APIModule_ProvideV3ParamsInterceptorFactory.create(apiModuleParam, provideSharedPreferencesDataSourceProvider, getCookieProvider, provideContextProvider, provideUserAgentProvider));
    this.provideOkHttpV3ClientProvider = DoubleCheck.provider(APIModule_ProvideOkHttpV3ClientFactory.create(apiModuleParam, provideHttpLoggingInterceptorProvider, provideV3ParamsInterceptorProvider, providesStethoInterceptorProvider, provideChuckInterceptorProvider));
    // The only Retrofit given both OkHttp clients. The MmAuth and MmAuthV3 data sources below
    // share this one cached Retrofit.
    this.provideMmAuthRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMmAuthRetrofitFactory.create(apiModuleParam, provideOkHttpClientProvider, provideOkHttpV3ClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideMmAuthDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMmAuthDataSourceFactory.create(dataSourcesModuleParam, provideMmAuthRetrofitProvider));
    this.provideMmAuthV3DataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMmAuthV3DataSourceFactory.create(dataSourcesModuleParam, provideMmAuthRetrofitProvider));
    // The metadata Retrofit backs the cached APIDataSource, which the startup, sections, search,
    // show, series, resume-play and live-events repositories all read.
    this.provideMetadataRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMetadataRetrofitFactory.create(apiModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideAPIDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideAPIDataSourceFactory.create(dataSourcesModuleParam, provideMetadataRetrofitProvider));
    // The watchlist source combines the API source, SharedPrefDataSource and ResourceProvider.
    // AuthRepository and getWatchlistDataSource both receive this same instance.
    this.provideWatchlistDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidesWatchlistDataSourceFactory.create(dataSourcesModuleParam, provideAPIDataSourceProvider, provideSharedPreferencesDataSourceProvider, provideResourceProviderProvider));
    // The DownloadTracker factory is given no downloads repository. This component supplies that
    // member only through injectDownloadTracker.
    this.provideDownloadTrackerProvider = DoubleCheck.provider(AppModule_ProvideDownloadTrackerFactory.create(appModuleParam, provideContextProvider, provideExoPlayerManagerProvider, provideAllowCrossProtocolRedirectsProvider));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModuleParam, provideContextProvider));
    this.provideStreamRetrofitProvider = DoubleCheck.provider(APIModule_ProvideStreamRetrofitFactory.create(apiModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideStreamDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideStreamDataSourceFactory.create(dataSourcesModuleParam, provideStreamRetrofitProvider));
    this.providePurchaseRetrofitProvider = DoubleCheck.provider(APIModule_ProvidePurchaseRetrofitFactory.create(apiModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideIapDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvidePurchaseDataSourceFactory.create(dataSourcesModuleParam, providePurchaseRetrofitProvider));
    this.provideEntitlementRetrofitProvider = DoubleCheck.provider(APIModule_ProvideEntitlementRetrofitFactory.create(apiModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideEntitlementDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideEntitlementDataSourceFactory.create(dataSourcesModuleParam, provideEntitlementRetrofitProvider));
    // The database, its DAO and the downloads data source form a chain of cached singletons, so
    // every DownloadsRepository built later sees one database.
    this.provideAppDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppDatabaseFactory.create(appModuleParam, provideContextProvider));
    this.provideDownloadedVideoDaoProvider = DoubleCheck.provider(AppModule_ProvideDownloadedVideoDaoFactory.create(appModuleParam, provideAppDatabaseProvider));
    this.provideDownloadsDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideDownloadsDataSourceFactory.create(dataSourcesModuleParam, provideDownloadedVideoDaoProvider));
    // One cached Auth0 account backs both the SecureCredentialsManager and the
    // AuthenticationAPIClient.
    this.provideAuth0AccountProvider = DoubleCheck.provider(AppModule_ProvideAuth0AccountFactory.create(appModuleParam, provideContextProvider));
    this.provideSecureCredentialsManagerProvider = DoubleCheck.provider(AppModule_ProvideSecureCredentialsManagerFactory.create(appModuleParam, provideContextProvider, provideAuth0AccountProvider));
    this.provideAuthenticationAPIClientProvider = DoubleCheck.provider(AppModule_ProvideAuthenticationAPIClientFactory.create(appModuleParam, provideAuth0AccountProvider));
    this.provideMoovDigitalRetrofitProvider = DoubleCheck.provider(APIModule_ProvideMoovDigitalRetrofitFactory.create(apiModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideMoovDigitalDataSourceProvider = DoubleCheck.provider(DataSourcesModule_ProvideMoovDigitalDataSourceFactory.create(dataSourcesModuleParam, provideMoovDigitalRetrofitProvider));
    // Application is cached separately from Context. The analytics and external player managers
    // take it instead of Context.
    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    this.providesAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsManagerFactory.create(appModuleParam, provideApplicationProvider, provideSharedPreferencesDataSourceProvider));
    this.provideHeartBeatRetrofitBuilderProvider = DoubleCheck.provider(APIModule_ProvideHeartBeatRetrofitBuilderFactory.create(apiModuleParam, provideOkHttpClientProvider, provideGsonProvider, provideResourceProviderProvider));
    this.provideExternalPlayerManagerProvider = DoubleCheck.provider(AppModule_ProvideExternalPlayerManagerFactory.create(appModuleParam, provideApplicationProvider));
    // The last provider: the cached client config is derived from the cached ResourceProvider.
    this.provideClientConfigDataSourceProvider = DoubleCheck.provider(AppModule_ProvideClientConfigDataSourceFactory.create(appModuleParam, provideResourceProviderProvider));
  }

  /**
   * Sets three SSApplication members. Each call gives the application a new AuthRepository and a
   * new FeatureFlagDataSource, but the cached SharedPrefDataSource.
   */
  @Override
  public void injectApplication(SSApplication ssApplication) {
    injectSSApplication(ssApplication);
  }

  /**
   * Delegates to injectDownloadTracker2. The private method needs a different name because one
   * with this same signature would clash with this public method.
   */
  @Override
  public void injectDownloadTracker(DownloadTracker downloadTracker) {
    injectDownloadTracker2(downloadTracker);
  }

  /**
   * Builds a new YouboraRepository on each call. It combines the cached options, account source
   * and system service provider with a freshly built ClientBuildDataSource.
   */
  @Override
  public YouboraRepository getYouboraRepository() {
    return RepositoriesModule_ProvideYouboraRepositoryFactory.proxyProvideYouboraRepository(repositoriesModule, provideYouboraOptionsProvider.get(), provideAccountDataSourceProvider.get(), provideSystemServiceProvider.get(), buildConfigDataSource());
  }

  /**
   * Returns the cached instance, so every caller shares one AdsRepository. getYouboraRepository,
   * by contrast, builds a new object each time.
   */
  @Override
  public AdsRepository getAdsRepository() {
    return providesAdsRepositoryProvider.get();
  }

  @Override
  public ExoPlayerManager getExoPlayerManager() {
    return provideExoPlayerManagerProvider.get();
  }

  /**
   * Not cached: each call creates an AuthRepository plus, through mmAuthRepo and deviceId, a new
   * MmAuthRepo and a recomputed device id. Its other six dependencies are shared singletons.
   */
  @Override
  public AuthRepository getAuthRepository() {
    return RepositoriesModule_ProvidesAuthRepositoryFactory.proxyProvidesAuthRepository(repositoriesModule, provideAuthenticationDataSourceProvider.get(), mmAuthRepo(), provideSharedPreferencesDataSourceProvider.get(), provideAccountDataSourceProvider.get(), provideResourceProviderProvider.get(), deviceId(), provideWatchlistDataSourceProvider.get(), provideDownloadTrackerProvider.get());
  }

  /**
   * The startup URL comes straight from AppModule with no provider, so it is read again on every
   * call.
   */
  @Override
  public StartUpRepository getStartUpRepository() {
    return RepositoriesModule_ProvideStartUpRepositoryFactory.proxyProvideStartUpRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideSharedPreferencesDataSourceProvider.get(), provideAccountDataSourceProvider.get(), AppModule_GetStartupUrlFactory.provideStartupUrl(appModule));
  }

  /**
   * Example: two calls return two SectionsRepository objects over the same cached APIDataSource.
   * The search, show, series, resume-play and live-events getters behave the same way.
   */
  @Override
  public SectionsRepository getSectionsRepository() {
    return RepositoriesModule_ProvidesSectionsRepositoryFactory.provideSectionsRepository(repositoriesModule, provideAPIDataSourceProvider.get());
  }

  @Override
  public SearchRepository getSearchRepository() {
    return RepositoriesModule_ProvideSearchRepositoryFactory.proxyProvideSearchRepository(repositoriesModule, provideAPIDataSourceProvider.get());
  }

  @Override
  public ShowRepository getShowRepository() {
    // Besides the API source, the show repository takes the cached FirebaseAnalytics,
    // SharedPrefDataSource and ResourceProvider, all shared with other consumers.
    return RepositoriesModule_ProvideShowRepositoryFactory.proxyProvideShowRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideSharedPreferencesDataSourceProvider.get(), provideFirebaseAnalyticsProvider.get(), provideResourceProviderProvider.get());
  }

  @Override
  public SeriesRepository getSeriesRepository() {
    return RepositoriesModule_ProvideSeriesRepositoryFactory.proxyProvideSeriesRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideResourceProviderProvider.get());
  }

  /**
   * The stream, purchase and entitlement repositories are new on each call. Each wraps a cached
   * data source whose Retrofit uses the main OkHttp client.
   */
  @Override
  public StreamRepository getStreamRepository() {
    return RepositoriesModule_ProvideStreamRepositoryFactory.proxyProvideStreamRepository(repositoriesModule, provideStreamDataSourceProvider.get(), provideResourceProviderProvider.get(), provideAccountDataSourceProvider.get());
  }

  @Override
  public PurchaseRepository getPurchaseRepository() {
    return RepositoriesModule_ProvidePurchaseRepositoryFactory.proxyProvidePurchaseRepository(repositoriesModule, provideIapDataSourceProvider.get(), provideResourceProviderProvider.get());
  }

  @Override
  public EntitlementRepository getEntitlementRepository() {
    return RepositoriesModule_ProvideEntitlementRepositoryFactory.proxyProvideEntitlementRepository(repositoriesModule, provideEntitlementDataSourceProvider.get());
  }

  /**
   * Every DownloadsRepository wraps the one cached DownloadsDataSource, so several repositories
   * read through the same DAO.
   */
  @Override
  public DownloadsRepository getDownloadsRepository() {
    return RepositoriesModule_ProvidesDownloadsRepositoryFactory.provideDownloadsRepository(repositoriesModule, provideDownloadsDataSourceProvider.get());
  }

  @Override
  public ResumePlayRepository getResumePlayRepository() {
    return RepositoriesModule_ProvidesResumePlayRepositoryFactory.provideResumePlayRepository(repositoriesModule, provideAPIDataSourceProvider.get(), provideContextProvider.get());
  }

  @Override
  public LiveEventsRepository getLiveEventsRepository() {
    return RepositoriesModule_ProvidesLiveEventsRepositoryFactory.provideLiveEventsRepository(repositoriesModule, provideAPIDataSourceProvider.get());
  }

  /**
   * Not cached here: AppModule is asked for the AudioManager on each call, just as getWifiManager
   * asks it for the WifiManager.
   */
  @Override
  public AudioManager getAudioManager() {
    return AppModule_ProvideAudioManagerFactory.provideAudioManager(appModule, provideContextProvider.get());
  }

  @Override
  public WifiManager getWifiManager() {
    return AppModule_ProvideWifiManagerFactory.provideWifiManager(appModule, provideContextProvider.get());
  }

  /**
   * Depends only on AppModule, so this returns whatever the module reports at each call.
   * mmAuthRepo reads the login configuration from AppModule the same way.
   */
  @Override
  public LoginType getLoginType() {
    return AppModule_ProvideLoginTypeFactory.provideLoginType(appModule);
  }

  /**
   * This getter and the six after it return DoubleCheck-cached instances, identical across calls
   * and shared with the repositories that use them.
   */
  @Override
  public ResourceProvider getResourceProvider() {
    return provideResourceProviderProvider.get();
  }

  @Override
  public SystemServiceProvider getSystemServiceProvider() {
    return provideSystemServiceProvider.get();
  }

  @Override
  public AccountDataSource getAccountDataSource() {
    return provideAccountDataSourceProvider.get();
  }

  @Override
  public SharedPrefDataSource getSharedPrefDataSource() {
    return provideSharedPreferencesDataSourceProvider.get();
  }

  @Override
  public SecureCredentialsManager getSecureCredentialsManager() {
    return provideSecureCredentialsManagerProvider.get();
  }

  @Override
  public AuthenticationAPIClient getAuthenticationApiClient() {
    return provideAuthenticationAPIClientProvider.get();
  }

  @Override
  public DownloadTracker getDownloadTracker() {
    return provideDownloadTrackerProvider.get();
  }

  /**
   * Builds a new DownloadsMapper on each call around the cached ResourceProvider.
   */
  @Override
  public DownloadsMapper getDownloadsMapper() {
    return AppModule_ProvideDownloadsMapperFactory.provideDownloadsMapper(appModule, provideResourceProviderProvider.get());
  }

  /**
   * Builds a new interactor on each call over the cached AuthenticationAPIClient.
   */
  @Override
  public GetProfileInteractor getProfileInteractor() {
    return InteractorModule_ProvidesGetProfileInteractorFactory.proxyProvidesGetProfileInteractor(interactorModule, provideAuthenticationAPIClientProvider.get());
  }

  /**
   * Chains two uncached getters. Each call builds a new SectionsRepository and a new
   * FeatureFlagDataSource from fresh Resources, plus the cached SharedPrefDataSource.
   */
  @Override
  public GetSectionsInteractor getSectionsInteractor() {
    return InteractorModule_ProvidesGetSectionsInteractorFactory.proxyProvidesGetSectionsInteractor(interactorModule, getSectionsRepository(), getFeatureFlagDataSource(), provideSharedPreferencesDataSourceProvider.get());
  }

  /**
   * Each call builds a new GetShowInteractor and, through getShowRepository, a new ShowRepository.
   */
  @Override
  public GetShowInteractor getShowInteractor() {
    return InteractorModule_ProvidesGetShowInteractorFactory.proxyProvidesGetShowInteractor(interactorModule, getShowRepository());
  }

  /**
   * This interactor and the user-id one below are new on each call, but both read cached data
   * sources.
   */
  @Override
  public IsUserAllowedToWatchInteractor getUserAllowedToWatchInteractor() {
    return InteractorModule_ProvidesIsUserAllowedToWatchInteractorFactory.proxyProvidesIsUserAllowedToWatchInteractor(interactorModule, provideAccountDataSourceProvider.get());
  }

  @Override
  public ObserveUserIdInteractor getObserveUserIdInteractor() {
    return InteractorModule_ProvidesObserveUseIdInteractorFactory.proxyProvidesObserveUserIdInteractor(interactorModule, provideSharedPreferencesDataSourceProvider.get());
  }

  /**
   * Example: application injection and getSectionsInteractor both call this, so one application
   * injection plus one sections request yields two separate FeatureFlagDataSource objects.
   */
  @Override
  public FeatureFlagDataSource getFeatureFlagDataSource() {
    return DataSourcesModule_ProvidesFeatureFlagDataSourceFactory.proxyProvideFeatureFlagDataSource(dataSourcesModule, getResources());
  }

  @Override
  public MoovDigitalRepository getMoovDigitalRepository() {
    return RepositoriesModule_ProvideMoovDigitalRepositoryFactory.proxyProvideMoovDigitalRepository(repositoriesModule, provideMoovDigitalDataSourceProvider.get());
  }

  /**
   * Cached analytics manager, built once from the Application and the SharedPrefDataSource.
   */
  @Override
  public AnalyticsManager getAnalyticsManager() {
    return providesAnalyticsManagerProvider.get();
  }

  /**
   * The same instance AuthRepository receives, so watchlist state held here is shared between
   * them.
   */
  @Override
  public WatchlistDataSource getWatchlistDataSource() {
    return provideWatchlistDataSourceProvider.get();
  }

  /**
   * Builds a new repository on each call, but every one receives the same cached Retrofit.Builder,
   * SharedPrefDataSource and ResourceProvider.
   */
  @Override
  public HeartBeatRepository getHeartBeatRepository() {
    return RepositoriesModule_ProvidesHeartBeatRepositoryFactory.provideHeartBeatRepository(repositoriesModule, provideHeartBeatRetrofitBuilderProvider.get(), provideSharedPreferencesDataSourceProvider.get(), provideResourceProviderProvider.get());
  }

  /**
   * Cached manager built from the Application.
   */
  @Override
  public ExternalPlayerManager getExternalPlayerManager() {
    return provideExternalPlayerManagerProvider.get();
  }

  @Override
  public ClientConfigDataSource getClientConfigDataSource() {
    return provideClientConfigDataSourceProvider.get();
  }

  /**
   * Uses the MmAuthV3DataSource directly: the same cached instance that mmAuthRepo passes to each
   * MmAuthRepo.
   */
  @Override
  public SaaSquatchRepo getSaaSquatchRepo() {
    return RepositoriesModule_ProvidesSaaSquatchRepoFactory.provideSaaSquatchRepo(repositoriesModule, provideMmAuthV3DataSourceProvider.get(), provideSharedPreferencesDataSourceProvider.get());
  }

  /**
   * Returns the instance it was given. injectApplication ignores that return value.
   */
  private SSApplication injectSSApplication(SSApplication instance) {
    SSApplication_MembersInjector.injectFeatureFlagDataSource(instance, getFeatureFlagDataSource());
    SSApplication_MembersInjector.injectAuthRepository(instance, getAuthRepository());
    SSApplication_MembersInjector.injectSharedPrefDataSource(instance, provideSharedPreferencesDataSourceProvider.get());
    return instance;
  }

  /**
   * Injects only the downloads repository, a new one on each call around the cached data source.
   */
  private DownloadTracker injectDownloadTracker2(DownloadTracker instance) {
    DownloadTracker_MembersInjector.injectDownloadsRepository(instance, getDownloadsRepository());
    return instance;
  }

  /**
   * Only appModule can be set. The other four module fields have no setters, so build creates them
   * with their default constructors unless an earlier build already did.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataSourcesModule dataSourcesModule;

    private APIModule apiModule;

    private RepositoriesModule repositoriesModule;

    private InteractorModule interactorModule;

    private Builder() {
    }

    public Builder appModule(AppModule module) {
      // checkNotNull throws NullPointerException for a null module, so a null fails here rather
      // than at build.
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set. The other modules have defaults;
      // AppModule has none.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // These fields are filled in place. A second build on the same Builder therefore reuses
      // these module objects in a new component, whose providers still cache separately.
      if (dataSourcesModule == null) {
        this.dataSourcesModule = new DataSourcesModule();
      }
      if (apiModule == null) {
        this.apiModule = new APIModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      // APIModule is passed here only for initialize; the constructor does not keep it.
      return new DaggerAppComponent(appModule, dataSourcesModule, apiModule, repositoriesModule, interactorModule);
    }
  }
}
