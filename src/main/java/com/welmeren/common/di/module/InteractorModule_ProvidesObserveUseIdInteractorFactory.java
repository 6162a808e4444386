/*
 * Supplies ObserveUserIdInteractor objects through Dagger's Factory interface. Each get() reads
 * the SharedPrefDataSource provider, passes the value and the module to the static proxy, and
 * returns what createObserveUserIdInteractor built after rejecting null. Both fields are set once
 * in the constructor and only read afterwards.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.interactor.ObserveUserIdInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvidesObserveUseIdInteractorFactory implements Factory<ObserveUserIdInteractor> {
  private InteractorModule module;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public InteractorModule_ProvidesObserveUseIdInteractorFactory(
      InteractorModule module,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public ObserveUserIdInteractor get() {
    return provideInstance();
  }

  public ObserveUserIdInteractor provideInstance() {
    return proxyProvidesObserveUserIdInteractor(module, sharedPrefDataSourceProvider.get());
  }

  public static ObserveUserIdInteractor proxyProvidesObserveUserIdInteractor(
      InteractorModule instance, SharedPrefDataSource sharedPrefDataSource) {
    // The proxy is static and takes the module as a parameter, so a caller that already holds the
    // shared-preference source can build an interactor without a factory instance.
    return Preconditions.checkNotNull(
        instance.createObserveUserIdInteractor(sharedPrefDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
