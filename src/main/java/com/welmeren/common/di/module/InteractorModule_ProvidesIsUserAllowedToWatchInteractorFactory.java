/*
 * Supplies IsUserAllowedToWatchInteractor objects through Dagger's Factory interface. get() calls
 * provideInstance(), which reads the AccountDataSource provider once per call and passes the
 * value, with the module, to the static proxy. The proxy calls
 * createIsUserAllowedToWatchInteractor and throws NullPointerException if it returned null. The
 * factory holds only the module and the provider and caches nothing.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvidesIsUserAllowedToWatchInteractorFactory  implements Factory<IsUserAllowedToWatchInteractor> {
  private InteractorModule module;

  private Provider<AccountDataSource> accountDataSourceProvider;

  public InteractorModule_ProvidesIsUserAllowedToWatchInteractorFactory(
      InteractorModule module,
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.module = module;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public IsUserAllowedToWatchInteractor get() {
    return provideInstance();
  }

  public IsUserAllowedToWatchInteractor provideInstance() {
    // The account source is read on every call, so each interactor is built around whatever object
    // the provider returns at that moment.
    return proxyProvidesIsUserAllowedToWatchInteractor(module, accountDataSourceProvider.get());
  }

  public static IsUserAllowedToWatchInteractor proxyProvidesIsUserAllowedToWatchInteractor(
      InteractorModule instance, AccountDataSource accountDataSource) {
    return Preconditions.checkNotNull(
        instance.createIsUserAllowedToWatchInteractor(accountDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
