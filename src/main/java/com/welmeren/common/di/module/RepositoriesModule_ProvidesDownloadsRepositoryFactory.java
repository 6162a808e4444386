/*
 * Builds the DownloadsRepository binding for dependency injection. Each get() asks its provider
 * for a DownloadsDataSource and passes it, with the stored module, to the static method. That
 * method delegates to the module's createDownloadsRepository.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.repositories.DownloadsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesDownloadsRepositoryFactory implements Factory<DownloadsRepository> {
  private RepositoriesModule module;

  private Provider<DownloadsDataSource> downloadsDataSourceProvider;

  public RepositoriesModule_ProvidesDownloadsRepositoryFactory(
      RepositoriesModule module,
      Provider<DownloadsDataSource> downloadsDataSourceProvider) {
    this.module = module;
    this.downloadsDataSourceProvider = downloadsDataSourceProvider;
  }

  @Override
  public DownloadsRepository get() {
    return provideDownloadsRepository();
  }

  public DownloadsRepository provideDownloadsRepository() {
    return provideDownloadsRepository(module, downloadsDataSourceProvider.get());
  }

  /**
   * Lets callers supply the dependencies directly. Preconditions.checkNotNull throws a
   * NullPointerException carrying the given message if the module returns null, so neither this
   * method nor get() ever hands out null.
   */
  public static DownloadsRepository provideDownloadsRepository(
      RepositoriesModule instance, DownloadsDataSource downloadsDataSource) {
    return Preconditions.checkNotNull(
        instance.createDownloadsRepository(downloadsDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
