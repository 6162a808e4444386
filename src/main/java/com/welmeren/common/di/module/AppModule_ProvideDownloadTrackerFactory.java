/*
 * Assembles a DownloadTracker from three injected inputs: a Context, an ExoPlayerManager and a
 * Boolean flag. All three are pulled from their providers in that order on each get(). The static
 * method receives the flag as the primitive useExoPlayerV2 and passes all three to
 * AppModule.provideDownloadTracker, rejecting a null tracker with NullPointerException.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadTrackerFactory implements Factory<DownloadTracker> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayerManager> exoPlayerManagerProvider;

  /**
   * This boxed flag becomes the useExoPlayerV2 argument. If the provider returns null, unboxing in
   * get() throws NullPointerException before the module is called.
   */
  private final Provider<Boolean> flagProvider;

  public AppModule_ProvideDownloadTrackerFactory(AppModule appModule,
      Provider<Context> contextProvider, Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<Boolean> flagProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.exoPlayerManagerProvider = exoPlayerManagerProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public DownloadTracker get() {
    return provideDownloadTracker(appModule, contextProvider.get(), exoPlayerManagerProvider.get(), flagProvider.get());
  }

  public static AppModule_ProvideDownloadTrackerFactory create(AppModule appModule,
      Provider<Context> contextProvider, Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<Boolean> flagProvider) {
    return new AppModule_ProvideDownloadTrackerFactory(appModule, contextProvider, exoPlayerManagerProvider, flagProvider);
  }

  public static DownloadTracker provideDownloadTracker(AppModule instance, Context context,
      ExoPlayerManager exoPlayerManager, boolean useExoPlayerV2) {
    return Preconditions.checkNotNull(instance.provideDownloadTracker(context, exoPlayerManager, useExoPlayerV2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
