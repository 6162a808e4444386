/*
 * Supplies StreamRepository objects through Dagger's Factory interface, holding the module and
 * providers for the stream source, resource provider and account source. get() delegates to
 * provideInstance(), which reads the three providers in that order and hands the values to the
 * static proxy. The proxy calls createStreamRepository and throws NullPointerException on a null
 * result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStreamRepositoryFactory implements Factory<StreamRepository> {
  private RepositoriesModule module;

  private Provider<StreamDataSource> streamDataSourceProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<AccountDataSource> accountDataSourceProvider;

  public RepositoriesModule_ProvideStreamRepositoryFactory(
      RepositoriesModule module,
      Provider<StreamDataSource> streamDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AccountDataSource> accountDataSourceProvider) {
    this.module = module;
    this.streamDataSourceProvider = streamDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
  }

  @Override
  public StreamRepository get() {
    return provideInstance();
  }

  public StreamRepository provideInstance() {
    // The reads follow the createStreamRepository parameter order (stream source, resources,
    // account), and each get() repeats all three.
    return proxyProvideStreamRepository(module, streamDataSourceProvider.get(), resourceProviderProvider.get(), accountDataSourceProvider.get());
  }

  public static StreamRepository proxyProvideStreamRepository(RepositoriesModule instance,
      StreamDataSource streamDataSource, ResourceProvider resourceProvider,
      AccountDataSource accountDataSource) {
    // An override of createStreamRepository that returns null fails here with this message.
    return Preconditions.checkNotNull(
        instance.createStreamRepository(streamDataSource, resourceProvider, accountDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
