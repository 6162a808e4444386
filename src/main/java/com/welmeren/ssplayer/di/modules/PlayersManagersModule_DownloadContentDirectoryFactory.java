/*
 * Supplies the download content directory, the folder the download cache is built on. get() pulls
 * the base directory from its provider and asks the module for its downloads subfolder; a null
 * result throws a NullPointerException.
 */
package com.welmeren.ssplayer.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_DownloadContentDirectoryFactory implements Factory<File> {
  private final PlayersManagersModule module;

  /**
   * Expected to yield the base download directory. Passing the content directory itself would nest
   * another downloads folder inside it.
   */
  private final Provider<File> fileProvider;

  public PlayersManagersModule_DownloadContentDirectoryFactory(
      PlayersManagersModule module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public File get() {
    return provideDirectory();
  }

  public File provideDirectory() {
    return provideDownloadContentDirectory(module, fileProvider.get());
  }

  public static PlayersManagersModule_DownloadContentDirectoryFactory create(
      PlayersManagersModule module, Provider<File> fileProvider) {
    return new PlayersManagersModule_DownloadContentDirectoryFactory(module, fileProvider);
  }

  public static File provideDownloadContentDirectory(
      PlayersManagersModule instance, File downloadDirectory) {
    return Preconditions.checkNotNull(
        instance.getDownloadContentDirectory(downloadDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
