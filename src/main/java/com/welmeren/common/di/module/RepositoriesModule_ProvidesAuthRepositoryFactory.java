/*
 * Supplies AuthRepository objects through Dagger's Factory interface, holding the module and eight
 * providers, one for each createAuthRepository parameter. Each get() goes through
 * provideInstance(), which reads every provider once, left to right, and passes the values to the
 * static proxy. The proxy calls the module and throws NullPointerException if it returns null.
 * Nothing is cached, so each get() reads all eight providers again.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesAuthRepositoryFactory implements Factory<AuthRepository> {
  private RepositoriesModule module;

  private Provider<AuthenticationDataSource> authenticationDataSourceProvider;

  /**
   * MmAuthRepo comes from a provider like the other dependencies; this factory does not call
   * createMmAuthRepo itself.
   */
  private Provider<MmAuthRepo> mmAuthRepoProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  private Provider<AccountDataSource> accountDataSourceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Its String is passed as the sixth argument, clientImageUrl, with no check or change.
   */
  private Provider<String> stringProvider;

  private Provider<WatchlistDataSource> watchlistDataSourceProvider;

  private Provider<DownloadTracker> downloadTrackerProvider;

  public RepositoriesModule_ProvidesAuthRepositoryFactory(
      RepositoriesModule module,
      Provider<AuthenticationDataSource> authenticationDataSourceProvider,
      Provider<MmAuthRepo> mmAuthRepoProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<String> stringProvider,
      Provider<WatchlistDataSource> watchlistDataSourceProvider,
      Provider<DownloadTracker> downloadTrackerProvider) {
    this.module = module;
    this.authenticationDataSourceProvider = authenticationDataSourceProvider;
    this.mmAuthRepoProvider = mmAuthRepoProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.stringProvider = stringProvider;
    this.watchlistDataSourceProvider = watchlistDataSourceProvider;
    this.downloadTrackerProvider = downloadTrackerProvider;
  }

  @Override
  public AuthRepository get() {
    return provideInstance();
  }

  public AuthRepository provideInstance() {
    // The argument order must follow createAuthRepository's parameter list. The providers are read
    // in exactly this order, so an exception from an early one means the remaining providers are
    // never asked.
    return proxyProvidesAuthRepository(module, authenticationDataSourceProvider.get(), mmAuthRepoProvider.get(), sharedPrefDataSourceProvider.get(), accountDataSourceProvider.get(), resourceProviderProvider.get(), stringProvider.get(), watchlistDataSourceProvider.get(), downloadTrackerProvider.get());
  }

  public static AuthRepository proxyProvidesAuthRepository(RepositoriesModule instance,
      AuthenticationDataSource authenticationDataSource, MmAuthRepo mmAuthRepo,
      SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource,
      ResourceProvider resourceProvider, String clientImageUrl,
      WatchlistDataSource watchlistDataSource, DownloadTracker downloadTracker) {
    // Null arguments pass through unchecked; only the built repository is tested for null.
    return Preconditions.checkNotNull(
        instance.createAuthRepository(authenticationDataSource, mmAuthRepo, sharedPrefDataSource, accountDataSource, resourceProvider, clientImageUrl, watchlistDataSource, downloadTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
