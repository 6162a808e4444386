/*
 * Supplies GetShowInteractor objects through Dagger's Factory interface. Each get() takes a
 * ShowRepository from the provider, passes it with the module to the static proxy, and returns the
 * module's result after a null check. No instance is kept between calls.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.interactor.GetShowInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvidesGetShowInteractorFactory implements Factory<GetShowInteractor> {
  private InteractorModule module;

  private Provider<ShowRepository> showRepositoryProvider;

  public InteractorModule_ProvidesGetShowInteractorFactory(
      InteractorModule module,
      Provider<ShowRepository> showRepositoryProvider) {
    this.module = module;
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public GetShowInteractor get() {
    return provideInstance();
  }

  public GetShowInteractor provideInstance() {
    return proxyProvidesGetShowInteractor(module, showRepositoryProvider.get());
  }

  public static GetShowInteractor proxyProvidesGetShowInteractor(
      InteractorModule instance, ShowRepository showRepository) {
    // A null from createGetShowInteractor, possible only through an override, ends in a
    // NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.createGetShowInteractor(showRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
