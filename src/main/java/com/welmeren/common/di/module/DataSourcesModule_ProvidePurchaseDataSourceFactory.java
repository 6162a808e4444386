/*
 * Supplies the Retrofit-backed PurchaseDataSource. Each get() takes Retrofit from the provider and
 * builds the interface proxy through the module, and the result must be non-null or a
 * NullPointerException is thrown.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.PurchaseDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvidePurchaseDataSourceFactory
    implements Factory<PurchaseDataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvidePurchaseDataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseDataSource get() {
    // Returns a new proxy on every call; the factory only keeps references to the module and the
    // provider.
    return proxyProvidePurchaseDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvidePurchaseDataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvidePurchaseDataSourceFactory(module, retrofitProvider);
  }

  /**
   * Static path that skips the provider but keeps the non-null check.
   */
  public static PurchaseDataSource proxyProvidePurchaseDataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createPurchaseDataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
