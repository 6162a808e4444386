/*
 * Supplies StartUpFileDataSource, built over a SharedPreferences store fetched from a provider on
 * each get(). It sits between the preferences factory and the shared-pref data source factory: its
 * output is one of the two inputs SharedPrefDataSource needs, so it must be resolvable before that
 * source is built.
 */
package com.welmeren.common.di.module;

import android.content.SharedPreferences;

import com.welmeren.common.data.datasources.StartUpFileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesStartUpFileDataSourceFactory implements Factory<StartUpFileDataSource> {
    private final DataSourcesModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public DataSourcesModule_ProvidesStartUpFileDataSourceFactory(DataSourcesModule module, Provider<SharedPreferences> sharedPreferencesProvider)
    {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public StartUpFileDataSource get() {
        // A new start-up source is built per call; any sharing depends on the provider wiring
        // around this factory.
        return proxyProvideStartUpFileDataSource(module, sharedPreferencesProvider.get());
    }

    public static DataSourcesModule_ProvidesStartUpFileDataSourceFactory create(DataSourcesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new DataSourcesModule_ProvidesStartUpFileDataSourceFactory(module, sharedPreferencesProvider);
    }

    /**
     * Rejects a null from createStartUpFileDataSource with NullPointerException carrying the
     * message below.
     */
    public static StartUpFileDataSource proxyProvideStartUpFileDataSource(DataSourcesModule instance, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNull(instance.createStartUpFileDataSource(sharedPreferences),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
