/*
 * Supplies ClientBuildDataSource, built from an Android Context fetched from a provider on each
 * get(). Unlike most factories here, it has no static create() method, so it is built with its
 * constructor.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.ClientBuildDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesBuildConfigDataSourceFactory implements Factory<ClientBuildDataSource> {
    private DataSourcesModule module;
    private Provider<Context> contextProvider;

    public DataSourcesModule_ProvidesBuildConfigDataSourceFactory(DataSourcesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ClientBuildDataSource get() {
        // A null from the module's create method surfaces here as NullPointerException.
        return proxyProvideClientBuildDataSource(module, contextProvider.get());
    }

    /**
     * Delegates to createClientBuildDataSource, the module method that takes only a Context.
     */
    public static ClientBuildDataSource proxyProvideClientBuildDataSource(DataSourcesModule instance, Context context) {
        return Preconditions.checkNotNull(instance.createClientBuildDataSource(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
