/*
 * Builds the player's DownloadManager on demand by taking three dependencies from their providers
 * and handing them to PlayersManagersModule.createDownloadManager. The constructor and create()
 * only store references, so no provider is touched until get() runs. get() resolves the providers
 * in a fixed order (data source factory, then file, then context). It then defers to the static
 * provideDownloadManager, which makes the module call and rejects a null result.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Supplies a DownloadManager that the module builds from a CacheDataSource.Factory, a File and a
 * Context. Nothing is kept between calls, so each get() asks the providers again and calls the module
 * again.
 */
public final class PlayersManagersModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final PlayersManagersModule module;

  private final Provider<CacheDataSource.Factory> downloaderConstructorHelperProvider;

  private final Provider<File> fileProvider;

  private final Provider<Context> contextProvider;

  public PlayersManagersModule_ProvideDownloadManagerFactory(
      PlayersManagersModule module,
      Provider<CacheDataSource.Factory> downloaderConstructorHelperProvider,
      Provider<File> fileProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.downloaderConstructorHelperProvider = downloaderConstructorHelperProvider;
    this.fileProvider = fileProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The three providers are read in argument order on every call, so whether the same data
    // source factory, file or context is reused across calls depends entirely on how each provider
    // is bound.
    return provideDownloadManager(module, downloaderConstructorHelperProvider.get(), fileProvider.get(), contextProvider.get());
  }

  public static PlayersManagersModule_ProvideDownloadManagerFactory create(
      PlayersManagersModule module,
      Provider<CacheDataSource.Factory> downloaderConstructorHelperProvider,
      Provider<File> fileProvider, Provider<Context> contextProvider) {
    return new PlayersManagersModule_ProvideDownloadManagerFactory(module, downloaderConstructorHelperProvider, fileProvider, contextProvider);
  }

  public static DownloadManager provideDownloadManager(PlayersManagersModule instance,
      CacheDataSource.Factory downloaderConstructorHelper, File fileProvider, Context context) {
    // A null from createDownloadManager makes checkNotNull throw a NullPointerException carrying
    // the message below, so a caller of get() never receives null.
    return Preconditions.checkNotNull(instance.createDownloadManager(downloaderConstructorHelper, fileProvider, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
