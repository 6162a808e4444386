/*
 * Builds the LiveEventsRepository binding. Each get() fetches an APIDataSource from its provider
 * and passes it, with the module, to the static method. That method calls the module's
 * createLiveEventsRepository.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.LiveEventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesLiveEventsRepositoryFactory
    implements Factory<LiveEventsRepository> {
  private RepositoriesModule module;

  private Provider<APIDataSource> apiDataSourceProvider;

  public RepositoriesModule_ProvidesLiveEventsRepositoryFactory(
      RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public LiveEventsRepository get() {
    return provideLiveEventsRepository();
  }

  public LiveEventsRepository provideLiveEventsRepository() {
    return provideLiveEventsRepository(module, apiDataSourceProvider.get());
  }

  /**
   * Usable without a factory instance. checkNotNull turns a null result from the module into a
   * NullPointerException with the given message, so callers never receive null.
   */
  public static LiveEventsRepository provideLiveEventsRepository(
      RepositoriesModule instance, APIDataSource apiDataSource) {
    return Preconditions.checkNotNull(
        instance.createLiveEventsRepository(apiDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
