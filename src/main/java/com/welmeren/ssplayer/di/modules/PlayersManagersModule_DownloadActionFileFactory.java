/*
 * Supplies the action file. get() pulls the base download directory from its provider and asks the
 * module for the actions file inside it, rejecting a null result with a NullPointerException.
 */
package com.welmeren.ssplayer.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_DownloadActionFileFactory implements Factory<File> {
  private final PlayersManagersModule module;

  /**
   * Yields the base directory, not the action file itself; the module appends the file name.
   */
  private final Provider<File> fileProvider;

  public PlayersManagersModule_DownloadActionFileFactory(
      PlayersManagersModule module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public File get() {
    return provideFile();
  }

  public File provideFile() {
    // The directory is read on every call, so a new File is made each time.
    return provideDownloadActionFile(module, fileProvider.get());
  }

  public static PlayersManagersModule_DownloadActionFileFactory create(
      PlayersManagersModule module, Provider<File> fileProvider) {
    return new PlayersManagersModule_DownloadActionFileFactory(module, fileProvider);
  }

  public static File provideDownloadActionFile(
      PlayersManagersModule instance, File downloadDirectory) {
    return Preconditions.checkNotNull(
        instance.getDownloadActionFile(downloadDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
