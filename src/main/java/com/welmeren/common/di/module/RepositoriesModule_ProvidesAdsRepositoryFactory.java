/*
 * Supplies AdsRepository objects through Dagger's Factory interface from a Context provider. get()
 * calls provideInstance(), which reads the Context and passes it, with the module, to the static
 * proxy; the proxy calls createAdsRepository and rejects null. Unlike the other factories here,
 * its fields are final and it offers a static create() that simply calls the constructor.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.repositories.AdsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesAdsRepositoryFactory implements Factory<AdsRepository> {
  private final RepositoriesModule module;

  private final Provider<Context> contextProvider;

  @Override
  public AdsRepository get() {
    return provideInstance();
  }

  public RepositoriesModule_ProvidesAdsRepositoryFactory(RepositoriesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public AdsRepository provideInstance() {
    return proxyProvidesAdsRepository(module, contextProvider.get());
  }

  /**
   * Returns a new factory on every call; it adds nothing beyond the constructor.
   */
  public static RepositoriesModule_ProvidesAdsRepositoryFactory create(RepositoriesModule module,
      Provider<Context> contextProvider) {
    return new RepositoriesModule_ProvidesAdsRepositoryFactory(module, contextProvider);
  }

  public static AdsRepository proxyProvidesAdsRepository(RepositoriesModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createAdsRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
