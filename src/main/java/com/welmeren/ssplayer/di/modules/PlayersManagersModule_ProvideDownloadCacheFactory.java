/*
 * Supplies the download Cache. get() pulls the download content directory from its provider and
 * has the module open a non-evicting SimpleCache there, throwing a NullPointerException if the
 * result is null.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDownloadCacheFactory implements Factory<Cache> {
  private final PlayersManagersModule module;

  private final Provider<File> fileProvider;

  public PlayersManagersModule_ProvideDownloadCacheFactory(
      PlayersManagersModule module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public Cache get() {
    // No instance is kept here, and SimpleCache allows only one instance per folder. So get() must
    // be called once per directory, or its result reused; a second call on the same folder fails.
    return provideDownloadCache();
  }

  public Cache provideDownloadCache() {
    return provideCache(module, fileProvider.get());
  }

  public static PlayersManagersModule_ProvideDownloadCacheFactory create(
      PlayersManagersModule module, Provider<File> fileProvider) {
    return new PlayersManagersModule_ProvideDownloadCacheFactory(module, fileProvider);
  }

  public static Cache provideCache(PlayersManagersModule instance, File downloadContentDirectory) {
    return Preconditions.checkNotNull(
        instance.createDownloadCache(downloadContentDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
