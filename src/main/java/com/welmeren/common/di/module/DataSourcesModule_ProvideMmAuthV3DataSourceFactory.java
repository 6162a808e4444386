/*
 * Supplies the Retrofit-backed MmAuthV3DataSource. It follows the same path as the other Retrofit
 * factories here: fetch Retrofit, call the module's create method, and throw NullPointerException
 * if the result is null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MmAuthV3DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideMmAuthV3DataSourceFactory
    implements Factory<MmAuthV3DataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvideMmAuthV3DataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MmAuthV3DataSource get() {
    // No caching here: each call yields a new proxy from retrofit.create.
    return proxyProvideMmAuthV3DataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvideMmAuthV3DataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvideMmAuthV3DataSourceFactory(module, retrofitProvider);
  }

  /**
   * Static form of get() for callers that already hold Retrofit; the non-null rule still holds.
   */
  public static MmAuthV3DataSource proxyProvideMmAuthV3DataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createMmAuthV3DataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
