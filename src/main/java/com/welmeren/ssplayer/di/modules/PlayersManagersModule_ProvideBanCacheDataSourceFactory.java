/*
 * Supplies the module's ban cache data source factory. get() pulls a Cache and an HTTP data source
 * factory from their providers and passes both to createBanCacheDataSourceFactory, throwing a
 * NullPointerException if the result is null. The module builds this the same way as the download
 * variant, so only the cache and upstream the providers yield set the two apart.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideBanCacheDataSourceFactory
    implements Factory<CacheDataSourceFactory> {
  private final PlayersManagersModule module;

  /**
   * Whichever Cache this yields is read but not written by the resulting sources, since the module
   * passes no sink factory.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<HttpDataSource.Factory> factoryProvider;

  public PlayersManagersModule_ProvideBanCacheDataSourceFactory(
      PlayersManagersModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> factoryProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CacheDataSourceFactory get() {
    return provideCacheDataSourceFactory();
  }

  public CacheDataSourceFactory provideCacheDataSourceFactory() {
    // Both providers are queried on every call, cache first.
    return provideBanCacheDataSourceFactory(module, cacheProvider.get(), factoryProvider.get());
  }

  public static PlayersManagersModule_ProvideBanCacheDataSourceFactory create(
      PlayersManagersModule module,
      Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> factoryProvider) {
    return new PlayersManagersModule_ProvideBanCacheDataSourceFactory(
        module, cacheProvider, factoryProvider);
  }

  public static CacheDataSourceFactory provideBanCacheDataSourceFactory(
      PlayersManagersModule instance, Cache cache, HttpDataSource.Factory httpDataSourceFactory) {
    return Preconditions.checkNotNull(
        instance.createBanCacheDataSourceFactory(cache, httpDataSourceFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
