/*
 * Supplies SeriesRepository objects through Dagger's Factory interface. provideInstance() reads
 * the APIDataSource and ResourceProvider providers on every get() and passes both, with the
 * module, to the static proxy. The proxy calls createSeriesRepository and rejects a null result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSeriesRepositoryFactory implements Factory<SeriesRepository> {
  private RepositoriesModule module;

  private Provider<APIDataSource> apiDataSourceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  public RepositoriesModule_ProvideSeriesRepositoryFactory(
      RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public SeriesRepository get() {
    return provideInstance();
  }

  public SeriesRepository provideInstance() {
    // The API source is read first, then the resource provider.
    return proxyProvideSeriesRepository(module, apiDataSourceProvider.get(), resourceProviderProvider.get());
  }

  public static SeriesRepository proxyProvideSeriesRepository(RepositoriesModule instance,
      APIDataSource apiDataSource, ResourceProvider resourceProvider) {
    // Only the returned repository is null-checked; null arguments are passed to
    // createSeriesRepository as they come.
    return Preconditions.checkNotNull(
        instance.createSeriesRepository(apiDataSource, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
