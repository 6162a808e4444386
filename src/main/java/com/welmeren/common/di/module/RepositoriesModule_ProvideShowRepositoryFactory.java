/*
 * Supplies ShowRepository objects through Dagger's Factory interface, holding the module and four
 * providers, one per constructor argument. Each get() goes through provideInstance(), which reads
 * the API, shared-preference, analytics and resource providers in that order and passes the values
 * to the static proxy. The proxy calls createShowRepository and throws NullPointerException if it
 * returns null. No repository is stored here, so this factory by itself does not make the
 * repository shared between callers.
 */
package com.welmeren.common.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideShowRepositoryFactory implements Factory<ShowRepository> {
  private RepositoriesModule module;

  private Provider<APIDataSource> apiDataSourceProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  public RepositoriesModule_ProvideShowRepositoryFactory(
      RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public ShowRepository get() {
    return provideInstance();
  }

  public ShowRepository provideInstance() {
    // Java evaluates these four get() calls left to right. If one throws, the later providers are
    // not read and the module is not called.
    return proxyProvideShowRepository(module, apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), firebaseAnalyticsProvider.get(), resourceProviderProvider.get());
  }

  public static ShowRepository proxyProvideShowRepository(RepositoriesModule instance,
      APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
      FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(
        instance.createShowRepository(apiDataSource, sharedPrefDataSource, firebaseAnalytics, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
