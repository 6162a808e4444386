/*
 * Supplies DownloadsDataSource, which wraps the Room DAO for downloaded videos. Each get() takes a
 * DAO from its provider, passes it to createDownloadsDataSource and returns the result, throwing
 * NullPointerException if it is null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvideDownloadsDataSourceFactory
    implements Factory<DownloadsDataSource> {
  private final DataSourcesModule module;

  /**
   * Held as a provider so the DAO is only requested when a downloads source is actually built.
   */
  private final Provider<DownloadedVideoDao> daoProvider;

  public DataSourcesModule_ProvideDownloadsDataSourceFactory(
      DataSourcesModule module, Provider<DownloadedVideoDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public DownloadsDataSource get() {
    return proxyProvideDownloadsDataSource(module, daoProvider.get());
  }

  public static DataSourcesModule_ProvideDownloadsDataSourceFactory create(
      DataSourcesModule module, Provider<DownloadedVideoDao> daoProvider) {
    return new DataSourcesModule_ProvideDownloadsDataSourceFactory(module, daoProvider);
  }

  /**
   * Static entry point that applies the same non-null rule as get() when the DAO is supplied
   * directly.
   */
  public static DownloadsDataSource proxyProvideDownloadsDataSource(
      DataSourcesModule instance, DownloadedVideoDao downloadedVideoDao) {
    return Preconditions.checkNotNull(
        instance.createDownloadsDataSource(downloadedVideoDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
