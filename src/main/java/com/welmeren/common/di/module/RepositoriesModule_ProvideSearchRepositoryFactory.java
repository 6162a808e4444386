/*
 * Supplies SearchRepository objects through Dagger's Factory interface. get() takes an
 * APIDataSource from the provider, passes it with the module to the static proxy, and returns
 * createSearchRepository's result after a null check. Every call repeats this path and keeps no
 * instance.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private RepositoriesModule module;

  private Provider<APIDataSource> apiDataSourceProvider;

  public RepositoriesModule_ProvideSearchRepositoryFactory(
      RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    return provideInstance();
  }

  public SearchRepository provideInstance() {
    return proxyProvideSearchRepository(module, apiDataSourceProvider.get());
  }

  public static SearchRepository proxyProvideSearchRepository(RepositoriesModule instance,
      APIDataSource apiDataSource) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.createSearchRepository(apiDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
