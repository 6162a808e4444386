/*
 * Supplies the Retrofit-backed MoovDigitalDataSource. get() resolves Retrofit from its provider,
 * has the module create the interface proxy, and rejects a null with NullPointerException.
 * create() is a static alternative to the constructor.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MoovDigitalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideMoovDigitalDataSourceFactory
    implements Factory<MoovDigitalDataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvideMoovDigitalDataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MoovDigitalDataSource get() {
    // The endpoint base URL and HTTP client are whatever the provided Retrofit instance carries at
    // the moment of this call.
    return proxyProvideMoovDigitalDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvideMoovDigitalDataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvideMoovDigitalDataSourceFactory(module, retrofitProvider);
  }

  /**
   * Callable directly with a Retrofit instance, applying the same null check as get().
   */
  public static MoovDigitalDataSource proxyProvideMoovDigitalDataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createMoovDigitalDataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
