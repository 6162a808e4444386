/*
 * Builds the ResumePlayRepository binding from an APIDataSource provider and an Android Context
 * provider. Each get() reads both providers and passes the values, with the module, to the static
 * method. That method calls createResumePlayRepository and rejects a null result.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.ResumePlayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesResumePlayRepositoryFactory
    implements Factory<ResumePlayRepository> {
  private RepositoriesModule module;

  private Provider<APIDataSource> apiDataSourceProvider;

  private Provider<Context> contextProvider;

  public RepositoriesModule_ProvidesResumePlayRepositoryFactory(
      RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResumePlayRepository get() {
    return provideResumePlayRepository();
  }

  /**
   * The data source is read before the context, matching the parameter order of
   * createResumePlayRepository.
   */
  public ResumePlayRepository provideResumePlayRepository() {
    return provideResumePlayRepository(
        module, apiDataSourceProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point. checkNotNull throws a NullPointerException with the given message when the
   * module returns null, so callers can rely on a non-null repository.
   */
  public static ResumePlayRepository provideResumePlayRepository(
      RepositoriesModule instance, APIDataSource apiDataSource, Context context) {
    return Preconditions.checkNotNull(
        instance.createResumePlayRepository(apiDataSource, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
