/*
 * Despite its name, this supplies SharedPrefDataSource, not SharedPreferences. get() fetches the
 * raw preferences store and a StartUpFileDataSource from two providers, then passes both to
 * createSharedPrefDataSource. A null result is turned into NullPointerException. Each call builds
 * a new SharedPrefDataSource unless the surrounding graph caches it.
 */
package com.welmeren.common.di.module;

import android.content.SharedPreferences;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvideSharedPreferencesDataSourceFactory
    implements Factory<SharedPrefDataSource> {
  private final DataSourcesModule module;

  /**
   * Should resolve to the same preferences file used by the start-up source for the two to share
   * stored values; this factory does not enforce that itself.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StartUpFileDataSource> startUpFileDataSourceProvider;

  public DataSourcesModule_ProvideSharedPreferencesDataSourceFactory(
      DataSourcesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StartUpFileDataSource> startUpFileDataSourceProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.startUpFileDataSourceProvider = startUpFileDataSourceProvider;
  }

  @Override
  public SharedPrefDataSource get() {
    // Java evaluates the arguments left to right, so the preferences store is fetched before the
    // start-up source is built.
    return proxyProvideSharedPrefDataSource(
        module, sharedPreferencesProvider.get(), startUpFileDataSourceProvider.get());
  }

  public static DataSourcesModule_ProvideSharedPreferencesDataSourceFactory create(
      DataSourcesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StartUpFileDataSource> startUpFileDataSourceProvider) {
    return new DataSourcesModule_ProvideSharedPreferencesDataSourceFactory(
        module, sharedPreferencesProvider, startUpFileDataSourceProvider);
  }

  /**
   * Static form taking both dependencies directly; the argument order matches
   * createSharedPrefDataSource.
   */
  public static SharedPrefDataSource proxyProvideSharedPrefDataSource(
      DataSourcesModule instance,
      SharedPreferences sharedPreferences,
      StartUpFileDataSource startUpFileDataSource) {
    return Preconditions.checkNotNull(
        instance.createSharedPrefDataSource(sharedPreferences, startUpFileDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
