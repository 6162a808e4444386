/*
 * Supplies AccountDataSource built over a SharedPrefDataSource fetched from a provider at each
 * get(). Each call builds a new account source, and a null from the module method ends in
 * NullPointerException with the given message.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvideAccountDataSourceFactory
    implements Factory<AccountDataSource> {
  private final DataSourcesModule module;

  private final Provider<SharedPrefDataSource> sharedPrefProvider;

  public DataSourcesModule_ProvideAccountDataSourceFactory(
      DataSourcesModule module, Provider<SharedPrefDataSource> sharedPrefProvider) {
    this.module = module;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public AccountDataSource get() {
    // Fetching from the provider here means a scoped provider yields a shared
    // SharedPrefDataSource, and an unscoped one a new one per call.
    return proxyProvideAccountDataSource(module, sharedPrefProvider.get());
  }

  public static DataSourcesModule_ProvideAccountDataSourceFactory create(
      DataSourcesModule module, Provider<SharedPrefDataSource> sharedPrefProvider) {
    return new DataSourcesModule_ProvideAccountDataSourceFactory(module, sharedPrefProvider);
  }

  public static AccountDataSource proxyProvideAccountDataSource(
      DataSourcesModule instance, SharedPrefDataSource sharedPrefDataSource) {
    // checkNotNull returns its argument unchanged when non-null and throws NullPointerException
    // with this message otherwise.
    return Preconditions.checkNotNull(
        instance.createAccountDataSource(sharedPrefDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
