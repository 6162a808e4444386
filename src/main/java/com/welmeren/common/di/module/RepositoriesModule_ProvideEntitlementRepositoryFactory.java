/*
 * Supplies EntitlementRepository objects through Dagger's Factory interface. get() delegates to
 * provideInstance(), which reads the EntitlementDataSource provider and hands the value, with the
 * module, to the static proxy. The proxy calls createEntitlementRepository and throws
 * NullPointerException if the result is null. Nothing is cached, so each get() repeats both the
 * provider read and the module call.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.repositories.EntitlementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideEntitlementRepositoryFactory implements Factory<EntitlementRepository> {
  private RepositoriesModule module;

  private Provider<EntitlementDataSource> entitlementDataSourceProvider;

  public RepositoriesModule_ProvideEntitlementRepositoryFactory(
      RepositoriesModule module,
      Provider<EntitlementDataSource> entitlementDataSourceProvider) {
    this.module = module;
    this.entitlementDataSourceProvider = entitlementDataSourceProvider;
  }

  @Override
  public EntitlementRepository get() {
    return provideInstance();
  }

  public EntitlementRepository provideInstance() {
    return proxyProvideEntitlementRepository(module, entitlementDataSourceProvider.get());
  }

  public static EntitlementRepository proxyProvideEntitlementRepository(
      RepositoriesModule instance, EntitlementDataSource entitlementDataSource) {
    return Preconditions.checkNotNull(
        instance.createEntitlementRepository(entitlementDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
