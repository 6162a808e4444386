/*
 * Supplies the raw SharedPreferences store that the start-up and shared-pref sources are built on.
 * get() takes a Context from its provider and asks the module for the private preferences file.
 * The non-null check turns a null from the module into NullPointerException.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final DataSourcesModule module;

    private final Provider<Context> contextProvider;

    public DataSourcesModule_ProvidesSharedPreferencesFactory(DataSourcesModule module, Provider<Context> contextProvider)
    {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Android returns the same store for the same file name, so repeated calls do not open
        // separate copies of the file.
        return proxyProvideSharedPreferences(module, contextProvider.get());
    }

    public static DataSourcesModule_ProvidesSharedPreferencesFactory create(DataSourcesModule module, Provider<Context> contextProvider) {
        return new DataSourcesModule_ProvidesSharedPreferencesFactory(module, contextProvider);
    }

    /**
     * Static form usable with a Context in hand; it applies the same non-null rule.
     */
    public static SharedPreferences proxyProvideSharedPreferences(DataSourcesModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideSharedPreferences(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
