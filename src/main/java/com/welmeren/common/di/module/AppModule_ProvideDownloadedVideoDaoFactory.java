/*
 * Obtains the DownloadedVideoDao from an AppDatabase: get() fetches the database from
 * appDatabaseProvider and asks the module for the DAO. Among the factories here, it is the only
 * one that takes a Provider<AppDatabase>, the type the AppDatabase factory produces. A null DAO is
 * rejected with NullPointerException and the standard message.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadedVideoDaoFactory implements Factory<DownloadedVideoDao> {
  private final AppModule appModule;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvideDownloadedVideoDaoFactory(AppModule appModule,
      Provider<AppDatabase> appDatabaseProvider) {
    this.appModule = appModule;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DownloadedVideoDao get() {
    // The database is requested from the provider on every call, so which AppDatabase object backs
    // the DAO depends on that provider.
    return provideDownloadedVideoDao(appModule, appDatabaseProvider.get());
  }

  public static AppModule_ProvideDownloadedVideoDaoFactory create(AppModule appModule,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvideDownloadedVideoDaoFactory(appModule, appDatabaseProvider);
  }

  public static DownloadedVideoDao provideDownloadedVideoDao(AppModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.provideDownloadedVideoDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
