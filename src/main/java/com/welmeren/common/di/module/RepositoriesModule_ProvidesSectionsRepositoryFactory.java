/*
 * Builds the SectionsRepository binding. Each get() asks its provider for an APIDataSource and
 * passes it, with the module, to the static method. That method delegates to
 * createSectionsRepository.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SectionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesSectionsRepositoryFactory
    implements Factory<SectionsRepository> {
  private RepositoriesModule module;

  private Provider<APIDataSource> apiDataSourceProvider;

  public RepositoriesModule_ProvidesSectionsRepositoryFactory(
      RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public SectionsRepository get() {
    return provideSectionsRepository();
  }

  public SectionsRepository provideSectionsRepository() {
    return provideSectionsRepository(module, apiDataSourceProvider.get());
  }

  /**
   * Callable without a factory instance. A null return from the module is turned into a
   * NullPointerException by checkNotNull, so get() never returns null.
   */
  public static SectionsRepository provideSectionsRepository(
      RepositoriesModule instance, APIDataSource apiDataSource) {
    return Preconditions.checkNotNull(
        instance.createSectionsRepository(apiDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
