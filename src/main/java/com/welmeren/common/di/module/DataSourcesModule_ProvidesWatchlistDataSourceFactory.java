/*
 * Supplies WatchlistDataSource, the source in this package with the most inputs. get() fetches an
 * APIDataSource, a SharedPrefDataSource and a ResourceProvider from three providers, then hands
 * them to the module. The module reads the client auth id and watchlist URL strings from the
 * resource provider while building the source. A null result is rejected with
 * NullPointerException, and each call builds a new instance unless the caller caches it.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesWatchlistDataSourceFactory implements Factory<WatchlistDataSource> {
    private final DataSourcesModule module;

    private final Provider<APIDataSource> apiDataSourceProvider;

    private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

    /**
     * A provider of the ResourceProvider utility; it is only used to look up the two string
     * resources at build time.
     */
    private final Provider<ResourceProvider> resourceProviderProvider;

    public DataSourcesModule_ProvidesWatchlistDataSourceFactory(DataSourcesModule module, Provider<APIDataSource> apiDataSourceProvider, Provider<SharedPrefDataSource> sharedPrefDataSourceProvider, Provider<ResourceProvider> resourceProviderProvider)
    {
        this.module = module;
        this.apiDataSourceProvider = apiDataSourceProvider;
        this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    @Override
    public WatchlistDataSource get() {
        // The providers are asked in argument order, left to right: API source first, then the
        // shared-pref source, then resources. So every upstream source these need must already be
        // resolvable when this runs.
        return proxyProvideWatchlistDataSource(module, apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), resourceProviderProvider.get());
    }

    public static DataSourcesModule_ProvidesWatchlistDataSourceFactory create(DataSourcesModule module, Provider<APIDataSource> apiDataSourceProvider, Provider<SharedPrefDataSource> sharedPrefDataSourceProvider, Provider<ResourceProvider> resourceProviderProvider) {
        return new DataSourcesModule_ProvidesWatchlistDataSourceFactory(module, apiDataSourceProvider, sharedPrefDataSourceProvider, resourceProviderProvider);
    }

    /**
     * Static entry point taking all three dependencies directly; the resource lookups still happen
     * inside createWatchlistDataSource.
     */
    public static WatchlistDataSource proxyProvideWatchlistDataSource(DataSourcesModule instance, APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
        return Preconditions.checkNotNull(instance.createWatchlistDataSource(apiDataSource, sharedPrefDataSource, resourceProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
