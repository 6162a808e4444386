/*
 * Supplies the Retrofit-backed AuthenticationDataSource. get() asks the provider for Retrofit, has
 * the module create the interface proxy, and checks that the result is non-null before returning
 * it. create() and the constructor both just store the module and provider.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AuthenticationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideAuthenticationDataSourceFactory
    implements Factory<AuthenticationDataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvideAuthenticationDataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationDataSource get() {
    // A new proxy is made on every call unless the caller caches this factory's output.
    return proxyProvideAuthenticationDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvideAuthenticationDataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvideAuthenticationDataSourceFactory(module, retrofitProvider);
  }

  /**
   * Usable without a provider when a Retrofit instance is already in hand; it throws
   * NullPointerException if the module returns null.
   */
  public static AuthenticationDataSource proxyProvideAuthenticationDataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createAuthenticationDataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
