/*
 * Supplies the Retrofit-backed EntitlementDataSource. get() fetches Retrofit from the provider,
 * the module turns it into the interface proxy, and a null result is rejected with
 * NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.EntitlementDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideEntitlementDataSourceFactory
    implements Factory<EntitlementDataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvideEntitlementDataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EntitlementDataSource get() {
    // Each call returns a freshly created proxy; the factory itself keeps no cached instance.
    return proxyProvideEntitlementDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvideEntitlementDataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvideEntitlementDataSourceFactory(module, retrofitProvider);
  }

  /**
   * Lets code that already holds a Retrofit instance build the source directly while keeping the
   * same null check as get().
   */
  public static EntitlementDataSource proxyProvideEntitlementDataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createEntitlementDataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
