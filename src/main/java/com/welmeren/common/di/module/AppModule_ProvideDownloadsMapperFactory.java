/*
 * Supplies a DownloadsMapper that the module builds from a ResourceProvider, taken from
 * resourceProviderProvider on each get(). The static provideDownloadsMapper holds the call and
 * wraps it in Preconditions.checkNotNull. A module that returns null therefore fails here with
 * NullPointerException and the standard message, rather than at the point of use.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadsMapperFactory implements Factory<DownloadsMapper> {
  private AppModule appModule;

  private Provider<ResourceProvider> resourceProviderProvider;

  public AppModule_ProvideDownloadsMapperFactory(
      AppModule appModule,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.appModule = appModule;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public DownloadsMapper get() {
    return provideDownloadsMapper(appModule, resourceProviderProvider.get());
  }

  public static DownloadsMapper provideDownloadsMapper(AppModule instance,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(instance.provideDownloadsMapper(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
