/*
 * Builds the MmAuthRepo binding. On each get(), it pulls a LoginConfiguration, the
 * MmAuthDataSource, the MmAuthV3DataSource and a SharedPrefDataSource from four providers. It
 * passes them, with the module, to the static method, which delegates to the module's
 * createMmAuthRepo and rejects a null result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.presentation.configuration.LoginConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidesMmAuthRepoFactory implements Factory<MmAuthRepo> {
  private RepositoriesModule module;

  private Provider<LoginConfiguration> loginConfigurationProvider;

  private Provider<MmAuthDataSource> mmAuthDataSourceProvider;

  private Provider<MmAuthV3DataSource> mmAuthV3DataSourceProvider;

  private Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public RepositoriesModule_ProvidesMmAuthRepoFactory(
      RepositoriesModule module,
      Provider<LoginConfiguration> loginConfigurationProvider,
      Provider<MmAuthDataSource> mmAuthDataSourceProvider,
      Provider<MmAuthV3DataSource> mmAuthV3DataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.loginConfigurationProvider = loginConfigurationProvider;
    this.mmAuthDataSourceProvider = mmAuthDataSourceProvider;
    this.mmAuthV3DataSourceProvider = mmAuthV3DataSourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public MmAuthRepo get() {
    return provideMmAuthRepo();
  }

  /**
   * Providers are read in the same order as the parameters of createMmAuthRepo. Any change to that
   * method's signature must be mirrored here and in the constructor, or the wrong provider feeds
   * the wrong argument.
   */
  public MmAuthRepo provideMmAuthRepo() {
    return provideMmAuthRepo(
        module,
        loginConfigurationProvider.get(),
        mmAuthDataSourceProvider.get(),
        mmAuthV3DataSourceProvider.get(),
        sharedPrefDataSourceProvider.get());
  }

  /**
   * Static form for callers holding the dependencies already. Preconditions.checkNotNull throws a
   * NullPointerException with the message shown if the module returns null, so get() never yields
   * null.
   */
  public static MmAuthRepo provideMmAuthRepo(
      RepositoriesModule instance,
      LoginConfiguration loginConfiguration,
      MmAuthDataSource mmAuthDataSource,
      MmAuthV3DataSource mmAuthV3DataSource,
      SharedPrefDataSource sharedPrefDataSource) {
    return Preconditions.checkNotNull(
        instance.createMmAuthRepo(
            loginConfiguration, mmAuthDataSource, mmAuthV3DataSource, sharedPrefDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
