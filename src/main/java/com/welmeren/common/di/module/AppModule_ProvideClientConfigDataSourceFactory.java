/*
 * Creates the ClientConfigDataSource by giving the module a ResourceProvider obtained from the
 * injected provider. The field is a Provider whose product is itself a ResourceProvider, hence the
 * doubled name. get() delegates to the static method, which rejects a null result with
 * NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientConfigDataSourceFactory implements Factory<ClientConfigDataSource> {
  private final AppModule appModule;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public AppModule_ProvideClientConfigDataSourceFactory(AppModule appModule,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.appModule = appModule;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public ClientConfigDataSource get() {
    // Each call fetches a ResourceProvider afresh from the provider, and no instance is kept
    // between calls.
    return provideClientConfigDataSource(appModule, resourceProviderProvider.get());
  }

  public static AppModule_ProvideClientConfigDataSourceFactory create(AppModule appModule,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new AppModule_ProvideClientConfigDataSourceFactory(appModule, resourceProviderProvider);
  }

  public static ClientConfigDataSource provideClientConfigDataSource(AppModule instance,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(instance.provideClientConfigDataSource(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
