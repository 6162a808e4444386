/*
 * Builds the HeartBeatRepository binding. On each get(), it pulls a Retrofit.Builder, a
 * SharedPrefDataSource and a ResourceProvider from their providers. It then passes them, with the
 * module, to the static method, which delegates to the module's createHeartBeatRepository.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoriesModule_ProvidesHeartBeatRepositoryFactory
    implements Factory<HeartBeatRepository> {
  private RepositoriesModule module;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  public RepositoriesModule_ProvidesHeartBeatRepositoryFactory(
      RepositoriesModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public HeartBeatRepository get() {
    return provideHeartBeatRepository();
  }

  /**
   * The three providers are queried in argument order: builder, shared preferences, then
   * resources. Whether each call yields a new or a shared instance depends on how those providers
   * were bound.
   */
  public HeartBeatRepository provideHeartBeatRepository() {
    return provideHeartBeatRepository(
        module,
        retrofitBuilderProvider.get(),
        sharedPrefDataSourceProvider.get(),
        resourceProviderProvider.get());
  }

  /**
   * Static entry point for callers that already hold the dependencies. A null result from
   * createHeartBeatRepository makes checkNotNull throw a NullPointerException instead of returning
   * null.
   */
  public static HeartBeatRepository provideHeartBeatRepository(
      RepositoriesModule instance,
      Retrofit.Builder retrofitBuilder,
      SharedPrefDataSource sharedPrefDataSource,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(
        instance.createHeartBeatRepository(
            retrofitBuilder, sharedPrefDataSource, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
