/*
 * Turns RepositoriesModule.createMoovDigitalRepository into a Dagger Factory. Each get() goes
 * through provideInstance(), which takes the current MoovDigitalDataSource from its provider and
 * calls the static proxy. The proxy invokes the module and rejects a null result with
 * NullPointerException. The module and provider are set in the constructor and only read
 * afterwards.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.repositories.MoovDigitalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideMoovDigitalRepositoryFactory implements Factory<MoovDigitalRepository> {
  private RepositoriesModule module;

  private Provider<MoovDigitalDataSource> moovDigitalDataSourceProvider;

  public RepositoriesModule_ProvideMoovDigitalRepositoryFactory(
      RepositoriesModule module,
      Provider<MoovDigitalDataSource> moovDigitalDataSourceProvider) {
    this.module = module;
    this.moovDigitalDataSourceProvider = moovDigitalDataSourceProvider;
  }

  @Override
  public MoovDigitalRepository get() {
    return provideInstance();
  }

  public MoovDigitalRepository provideInstance() {
    // With the base module, each call builds a new MoovDigitalRepository around whatever data
    // source the provider returns.
    return proxyProvideMoovDigitalRepository(module, moovDigitalDataSourceProvider.get());
  }

  public static MoovDigitalRepository proxyProvideMoovDigitalRepository(
      RepositoriesModule instance, MoovDigitalDataSource moovDigitalDataSource) {
    return Preconditions.checkNotNull(
        instance.createMoovDigitalRepository(moovDigitalDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
