/*
 * Supplies YouboraRepository objects through Dagger's Factory interface. It holds the module and
 * four providers: the Youbora plugin Options, the account source, the system service provider and
 * the client build source. Each get() calls provideInstance(), which reads all four providers left
 * to right and passes the values to the static proxy. The proxy calls createYouboraRepository and
 * throws NullPointerException if the result is null.
 */
package com.welmeren.common.di.module;

import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideYouboraRepositoryFactory implements Factory<YouboraRepository> {
  private RepositoriesModule module;

  /**
   * Yields the Youbora plugin Options that are passed as youboraOptions; the factory does not
   * alter them.
   */
  private Provider<Options> optionsProvider;

  private Provider<AccountDataSource> accountDataSourceProvider;

  private Provider<SystemServiceProvider> systemServiceProviderProvider;

  private Provider<ClientBuildDataSource> clientBuildDataSourceProvider;

  public RepositoriesModule_ProvideYouboraRepositoryFactory(
      RepositoriesModule module,
      Provider<Options> optionsProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<SystemServiceProvider> systemServiceProviderProvider,
      Provider<ClientBuildDataSource> clientBuildDataSourceProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.systemServiceProviderProvider = systemServiceProviderProvider;
    this.clientBuildDataSourceProvider = clientBuildDataSourceProvider;
  }

  @Override
  public YouboraRepository get() {
    return provideInstance();
  }

  public YouboraRepository provideInstance() {
    return proxyProvideYouboraRepository(module, optionsProvider.get(), accountDataSourceProvider.get(), systemServiceProviderProvider.get(), clientBuildDataSourceProvider.get());
  }

  public static YouboraRepository proxyProvideYouboraRepository(RepositoriesModule instance,
      Options youboraOptions, AccountDataSource accountDataSource,
      SystemServiceProvider systemServiceProvider, ClientBuildDataSource clientBuildDataSource) {
    // Only the returned repository is checked for null; the four arguments reach the module
    // exactly as the providers gave them.
    return Preconditions.checkNotNull(
        instance.createYouboraRepository(youboraOptions, accountDataSource, systemServiceProvider, clientBuildDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
