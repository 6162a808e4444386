/*
 * Supplies a CacheDataSourceFactory by passing a Cache and an HttpDataSource.Factory to the
 * module's createBanCacheDataSourceFactory. It takes the same two input types as the
 * CacheDataSource.Factory provider in this package but yields the CacheDataSourceFactory type
 * through a different module method. Two factories in this package produce an
 * HttpDataSource.Factory, so which one arrives here is decided by how the provider is bound.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideNoBanCacheDataSourceFactory implements Factory<CacheDataSourceFactory> {
    private final PlayersManagersModule module;

    private final Provider<Cache> cacheProvider;

    /**
     * The HTTP factory reaches the module only through this provider, so the binding chosen for it
     * decides which HttpDataSource.Factory the result wraps.
     */
    private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

    public PlayersManagersModule_ProvideNoBanCacheDataSourceFactory(
            PlayersManagersModule module,
            Provider<Cache> cacheProvider,
            Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    }

    @Override
    public CacheDataSourceFactory get() {
        // The Cache is resolved before the HTTP factory, and both are resolved again for each
        // request.
        return provideNoBanCacheDataSourceFactory(module, cacheProvider.get(), httpDataSourceFactoryProvider.get());
    }

    public static PlayersManagersModule_ProvideNoBanCacheDataSourceFactory create(
            PlayersManagersModule module,
            Provider<Cache> cacheProvider,
            Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        return new PlayersManagersModule_ProvideNoBanCacheDataSourceFactory(module,
                cacheProvider,
                httpDataSourceFactoryProvider);
    }

    public static CacheDataSourceFactory provideNoBanCacheDataSourceFactory(
            PlayersManagersModule instance,
            Cache cacheProvider,
            HttpDataSource.Factory httpDataSourceFactoryProvider) {
        // A null return from createBanCacheDataSourceFactory is turned into a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                instance.createBanCacheDataSourceFactory(cacheProvider, httpDataSourceFactoryProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
