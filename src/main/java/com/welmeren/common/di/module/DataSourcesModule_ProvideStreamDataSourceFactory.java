package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.StreamDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory for createStreamDataSource. Every get() fetches Retrofit and builds a new proxy, so any
 * reuse comes from scoping applied outside this class.
 */
public final class DataSourcesModule_ProvideStreamDataSourceFactory
    implements Factory<StreamDataSource> {
  private final DataSourcesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataSourcesModule_ProvideStreamDataSourceFactory(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StreamDataSource get() {
    return proxyProvideStreamDataSource(module, retrofitProvider.get());
  }

  public static DataSourcesModule_ProvideStreamDataSourceFactory create(
      DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
    return new DataSourcesModule_ProvideStreamDataSourceFactory(module, retrofitProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below rather
   * than returning null.
   */
  public static StreamDataSource proxyProvideStreamDataSource(
      DataSourcesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createStreamDataSource(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
