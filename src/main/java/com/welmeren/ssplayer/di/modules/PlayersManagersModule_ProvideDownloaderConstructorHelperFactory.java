/*
 * Produces the CacheDataSource.Factory by fetching a Cache and an HttpDataSource.Factory and
 * passing both to the module's createDownloaderConstructorHelper. Construction only stores the
 * module and the two providers, and all work happens in get(). get() defers to the static
 * provideDownloaderConstructorHelper, so the same null check applies whether a caller goes through
 * an instance or calls the static method with objects it already holds.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CacheDataSource.Factory that the module builds from a Cache and an
 * HttpDataSource.Factory. No instance is held here, so any sharing depends on how this factory is
 * wrapped.
 */
public final class PlayersManagersModule_ProvideDownloaderConstructorHelperFactory implements Factory<CacheDataSource.Factory> {
  private final PlayersManagersModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  public PlayersManagersModule_ProvideDownloaderConstructorHelperFactory(
      PlayersManagersModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  @Override
  public CacheDataSource.Factory get() {
    // The Cache is fetched before the HTTP factory, and both are fetched again on each call
    // because this class keeps no result.
    return provideDownloaderConstructorHelper(module, cacheProvider.get(), httpDataSourceFactoryProvider.get());
  }

  public static PlayersManagersModule_ProvideDownloaderConstructorHelperFactory create(
      PlayersManagersModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    return new PlayersManagersModule_ProvideDownloaderConstructorHelperFactory(module, cacheProvider, httpDataSourceFactoryProvider);
  }

  public static CacheDataSource.Factory provideDownloaderConstructorHelper(
      PlayersManagersModule instance, Cache cacheProvider,
      HttpDataSource.Factory httpDataSourceFactoryProvider) {
    // Turns a null return from the module into a NullPointerException with the message below
    // instead of passing null on to whatever consumes the factory.
    return Preconditions.checkNotNull(
        instance.createDownloaderConstructorHelper(cacheProvider, httpDataSourceFactoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
