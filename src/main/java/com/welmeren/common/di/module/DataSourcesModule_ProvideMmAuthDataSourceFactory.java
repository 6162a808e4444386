/*
 * Supplies the Retrofit-backed MmAuthDataSource. Each get() takes Retrofit from its provider and
 * passes it through the module's createMmAuthDataSource, and a null result is turned into a
 * NullPointerException carrying the message below.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MmAuthDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideMmAuthDataSourceFactory implements Factory<MmAuthDataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvideMmAuthDataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MmAuthDataSource get() {
    // The Retrofit instance is resolved here, at call time, not when the factory is built.
    return proxyProvideMmAuthDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvideMmAuthDataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvideMmAuthDataSourceFactory(module, retrofitProvider);
  }

  /**
   * Static helper shared by get(); it can also be called with a Retrofit instance directly.
   */
  public static MmAuthDataSource proxyProvideMmAuthDataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createMmAuthDataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
