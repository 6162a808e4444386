/*
 * Supplies the base download directory from which the content directory and the action file are
 * derived. get() pulls the Context from its provider and calls the module, which falls back from
 * external to internal app storage.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_GetDownloadDirectoryFactory implements Factory<File> {
  private final PlayersManagersModule module;

  private final Provider<Context> contextProvider;

  public PlayersManagersModule_GetDownloadDirectoryFactory(
      PlayersManagersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideDirectory();
  }

  public File provideDirectory() {
    return provideDownloadDirectory(module, contextProvider.get());
  }

  public static PlayersManagersModule_GetDownloadDirectoryFactory create(
      PlayersManagersModule module, Provider<Context> contextProvider) {
    return new PlayersManagersModule_GetDownloadDirectoryFactory(module, contextProvider);
  }

  public static File provideDownloadDirectory(PlayersManagersModule instance, Context context) {
    // The module already avoids null by falling back to internal storage; this check throws a
    // NullPointerException if that fallback also yields null.
    return Preconditions.checkNotNull(
        instance.getDownloadDirectory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
