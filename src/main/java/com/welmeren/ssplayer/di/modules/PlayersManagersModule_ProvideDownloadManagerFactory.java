package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Supplies a DownloadManager that the module builds from a DownloaderConstructorHelper and a File.
 * Nothing is kept between calls, so each get() asks both providers again and calls the module
 * again.
 */
public final class PlayersManagersModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final PlayersManagersModule module;

  private final Provider<DownloaderConstructorHelper> downloaderConstructorHelperProvider;

  private final Provider<File> fileProvider;

  public PlayersManagersModule_ProvideDownloadManagerFactory(
      PlayersManagersModule module,
      Provider<DownloaderConstructorHelper> downloaderConstructorHelperProvider,
      Provider<File> fileProvider) {
    this.module = module;
    this.downloaderConstructorHelperProvider = downloaderConstructorHelperProvider;
    this.fileProvider = fileProvider;
  }

  @Override
  public DownloadManager get() {
    // Dependencies are resolved in parameter order: the helper first, then the File.
    return provideDownloadManager(module, downloaderConstructorHelperProvider.get(), fileProvider.get());
  }

  public static PlayersManagersModule_ProvideDownloadManagerFactory create(
      PlayersManagersModule module,
      Provider<DownloaderConstructorHelper> downloaderConstructorHelperProvider,
      Provider<File> fileProvider) {
    return new PlayersManagersModule_ProvideDownloadManagerFactory(module, downloaderConstructorHelperProvider, fileProvider);
  }

  public static DownloadManager provideDownloadManager(PlayersManagersModule instance,
      DownloaderConstructorHelper downloaderConstructorHelper, File fileProvider) {
    // If the module returns null, this throws a NullPointerException with the message below, so an
    // injection site never receives null.
    return Preconditions.checkNotNull(instance.createDownloadManager(downloaderConstructorHelper, fileProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
