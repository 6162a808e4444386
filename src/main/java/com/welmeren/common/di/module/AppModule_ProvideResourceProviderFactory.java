/*
 * Builds a ResourceProvider from a Context and a SharedPrefDataSource, both fetched from their
 * providers on each get(), the Context first. The module's provideResourceProvider combines them,
 * and a null result is rejected with NullPointerException. The ClientConfigDataSource and
 * DownloadsMapper factories request this output type through their Provider<ResourceProvider>.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public AppModule_ProvideResourceProviderFactory(AppModule appModule,
      Provider<Context> contextProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public ResourceProvider get() {
    // Both providers are called before the module method, so a failure in either one keeps the
    // module from running.
    return provideResourceProvider(appModule, contextProvider.get(), sharedPrefDataSourceProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(AppModule appModule,
      Provider<Context> contextProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    return new AppModule_ProvideResourceProviderFactory(appModule, contextProvider, sharedPrefDataSourceProvider);
  }

  public static ResourceProvider provideResourceProvider(AppModule instance, Context context,
      SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNull(instance.provideResourceProvider(context, sharedPrefDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
