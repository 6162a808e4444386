/*
 * Supplies StartUpRepository objects through Dagger's Factory interface. Each get() reads the API,
 * shared-preference, account and String providers. The static proxy then passes those values to
 * createStartUpRepository and rejects a null result with NullPointerException. Nothing is cached
 * between calls.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStartUpRepositoryFactory implements Factory<StartUpRepository> {
  private RepositoriesModule module;

  private Provider<APIDataSource> apiDataSourceProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  private Provider<AccountDataSource> accountDataSourceProvider;

  /**
   * Its value is passed as clientImageUrl; the factory neither checks nor changes it.
   */
  private Provider<String> stringProvider;

  public RepositoriesModule_ProvideStartUpRepositoryFactory(
      RepositoriesModule module,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<String> stringProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public StartUpRepository get() {
    return provideInstance();
  }

  public StartUpRepository provideInstance() {
    // Providers are read left to right, so the String is fetched last.
    return proxyProvideStartUpRepository(module, apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), accountDataSourceProvider.get(), stringProvider.get());
  }

  public static StartUpRepository proxyProvideStartUpRepository(RepositoriesModule instance,
      APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
      AccountDataSource accountDataSource, String clientImageUrl) {
    // The null check covers only the returned repository. A null clientImageUrl or any other null
    // argument is passed to the module unchecked.
    return Preconditions.checkNotNull(
        instance.createStartUpRepository(apiDataSource, sharedPrefDataSource, accountDataSource, clientImageUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
