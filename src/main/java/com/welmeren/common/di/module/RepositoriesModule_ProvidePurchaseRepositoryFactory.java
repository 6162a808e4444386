/*
 * Supplies PurchaseRepository objects through Dagger's Factory interface, holding the module plus
 * providers for the purchase data source and the resource provider. get() calls provideInstance(),
 * which reads both providers and passes their values to the static proxy. There
 * createPurchaseRepository runs, and a null result raises NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePurchaseRepositoryFactory implements Factory<PurchaseRepository> {
  private RepositoriesModule module;

  private Provider<PurchaseDataSource> purchaseDataSourceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  public RepositoriesModule_ProvidePurchaseRepositoryFactory(
      RepositoriesModule module,
      Provider<PurchaseDataSource> purchaseDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.purchaseDataSourceProvider = purchaseDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public PurchaseRepository get() {
    return provideInstance();
  }

  public PurchaseRepository provideInstance() {
    // The purchase source is read before the resource provider, because Java evaluates arguments
    // left to right; if the first read throws, the second is skipped.
    return proxyProvidePurchaseRepository(module, purchaseDataSourceProvider.get(), resourceProviderProvider.get());
  }

  public static PurchaseRepository proxyProvidePurchaseRepository(
      RepositoriesModule instance,
      PurchaseDataSource purchaseDataSource,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(
        instance.createPurchaseRepository(purchaseDataSource, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
