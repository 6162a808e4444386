/*
 * Builds the AnalyticsManager from the Application and a SharedPrefDataSource, fetching both from
 * their providers on every get(), the Application first. It shares the SharedPrefDataSource input
 * type with the ResourceProvider factory, so both read the same data source when given the same
 * provider. A null manager from the module is rejected with NullPointerException.
 */
package com.welmeren.common.di.module;

import android.app.Application;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final AppModule appModule;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public AppModule_ProvidesAnalyticsManagerFactory(AppModule appModule,
      Provider<Application> applicationProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalyticsManager(appModule, applicationProvider.get(), sharedPrefDataSourceProvider.get());
  }

  public static AppModule_ProvidesAnalyticsManagerFactory create(AppModule appModule,
      Provider<Application> applicationProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    return new AppModule_ProvidesAnalyticsManagerFactory(appModule, applicationProvider, sharedPrefDataSourceProvider);
  }

  /**
   * Callers that already hold the module and both inputs can use this directly, without the
   * providers.
   */
  public static AnalyticsManager provideAnalyticsManager(AppModule instance, Application application,
      SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNull(instance.provideAnalyticsManager(application, sharedPrefDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
