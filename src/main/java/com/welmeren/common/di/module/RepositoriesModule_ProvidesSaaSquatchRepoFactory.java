/*
 * Builds the SaaSquatchRepo binding. Each get() pulls an MmAuthV3DataSource and a
 * SharedPrefDataSource from their providers and passes them, with the stored module, to the static
 * method. That method delegates to the module's createSaaSquatchRepo and rejects a null result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesSaaSquatchRepoFactory
    implements Factory<SaaSquatchRepo> {
  private RepositoriesModule module;

  private Provider<MmAuthV3DataSource> mmAuthV3DataSourceProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public RepositoriesModule_ProvidesSaaSquatchRepoFactory(
      RepositoriesModule module,
      Provider<MmAuthV3DataSource> mmAuthV3DataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.mmAuthV3DataSourceProvider = mmAuthV3DataSourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public SaaSquatchRepo get() {
    return provideSaaSquatchRepo();
  }

  /**
   * The V3 auth source is read first, then shared preferences, matching createSaaSquatchRepo's
   * parameter order.
   */
  public SaaSquatchRepo provideSaaSquatchRepo() {
    return provideSaaSquatchRepo(
        module, mmAuthV3DataSourceProvider.get(), sharedPrefDataSourceProvider.get());
  }

  /**
   * Static entry point for callers that already hold both data sources. Preconditions.checkNotNull
   * throws a NullPointerException carrying the message shown if the module returns null.
   */
  public static SaaSquatchRepo provideSaaSquatchRepo(
      RepositoriesModule instance,
      MmAuthV3DataSource mmAuthV3DataSource,
      SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNull(
        instance.createSaaSquatchRepo(mmAuthV3DataSource, sharedPrefDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
