/*
 * Adapts InteractorModule.createGetSectionsInteractor to Dagger's Factory interface, holding the
 * module and one provider per constructor dependency. Each get() goes through provideInstance(),
 * which reads all three providers afresh and hands their values to the static proxy. The proxy
 * calls the module and rejects a null result. The proxy can also be called directly with values
 * that are already resolved, which skips the providers.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvidesGetSectionsInteractorFactory implements Factory<GetSectionsInteractor> {
  private InteractorModule module;

  private Provider<SectionsRepository> sectionsRepositoryProvider;

  private Provider<FeatureFlagDataSource> featureFlagDataSourceProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public InteractorModule_ProvidesGetSectionsInteractorFactory(
      InteractorModule module,
      Provider<SectionsRepository> sectionsRepositoryProvider,
      Provider<FeatureFlagDataSource> featureFlagDataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.sectionsRepositoryProvider = sectionsRepositoryProvider;
    this.featureFlagDataSourceProvider = featureFlagDataSourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public GetSectionsInteractor get() {
    return provideInstance();
  }

  public GetSectionsInteractor provideInstance() {
    // Java evaluates these arguments left to right, so the repository provider is asked first,
    // then feature flags, then shared preferences. If one of them throws, the later providers are
    // not asked and no interactor is built.
    return proxyProvidesGetSectionsInteractor(module, sectionsRepositoryProvider.get(), featureFlagDataSourceProvider.get(), sharedPrefDataSourceProvider.get());
  }

  public static GetSectionsInteractor proxyProvidesGetSectionsInteractor(
      InteractorModule instance,
      SectionsRepository sectionsRepository,
      FeatureFlagDataSource featureFlagDataSource,
      SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNull(
        instance.createGetSectionsInteractor(sectionsRepository, featureFlagDataSource, sharedPrefDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
