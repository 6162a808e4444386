/*
 * Provides APIDataSource on demand. On each get() call it takes a Retrofit instance from its
 * provider, passes it to the module's createAPIDataSource, and throws NullPointerException if the
 * result is null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideAPIDataSourceFactory implements Factory<APIDataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvideAPIDataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIDataSource get() {
    // Pulls Retrofit at call time rather than at construction, so the factory can be wired before
    // Retrofit itself exists.
    return proxyProvideAPIDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvideAPIDataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvideAPIDataSourceFactory(module, retrofitProvider);
  }

  /**
   * Static so callers holding a ready Retrofit can skip the provider; the null check still
   * applies.
   */
  public static APIDataSource proxyProvideAPIDataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createAPIDataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
