/*
 * Supplies FeatureFlagDataSource, built from Android Resources fetched from a provider on each
 * get(). Like the build-config factory, it has only a constructor and no static create() method.
 */
package com.welmeren.common.di.module;

import android.content.res.Resources;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesFeatureFlagDataSourceFactory implements Factory<FeatureFlagDataSource> {

    private DataSourcesModule module;
    private Provider<Resources> resourcesProvider;

    public DataSourcesModule_ProvidesFeatureFlagDataSourceFactory(DataSourcesModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public FeatureFlagDataSource get() {
        // Resources are resolved at call time, so the source sees whatever Resources instance the
        // provider returns then.
        return proxyProvideFeatureFlagDataSource(module, resourcesProvider.get());
    }

    /**
     * Calls the module's createFeatureFlagDataSource and rejects a null result with
     * NullPointerException.
     */
    public static FeatureFlagDataSource proxyProvideFeatureFlagDataSource(DataSourcesModule instance, Resources resources) {
        return Preconditions.checkNotNull(instance.createFeatureFlagDataSource(resources),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
