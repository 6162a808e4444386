/*
 * Creates the ExoPlayerManager by handing a Context and a Boolean flag to
 * AppModule.provideExoPlayerManager, where the flag arrives as the primitive useExoPlayerV2. Both
 * providers are read on every get(), the Context first and then the flag. The DownloadTracker
 * factory consumes a Provider<ExoPlayerManager>, which this type can fill.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideExoPlayerManagerFactory implements Factory<ExoPlayerManager> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  private final Provider<Boolean> flagProvider;

  public AppModule_ProvideExoPlayerManagerFactory(AppModule appModule,
      Provider<Context> contextProvider, Provider<Boolean> flagProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public ExoPlayerManager get() {
    // flagProvider.get() returns a Boolean that is unboxed for the static call, so a null flag
    // throws NullPointerException here.
    return provideExoPlayerManager(appModule, contextProvider.get(), flagProvider.get());
  }

  public static AppModule_ProvideExoPlayerManagerFactory create(AppModule appModule,
      Provider<Context> contextProvider, Provider<Boolean> flagProvider) {
    return new AppModule_ProvideExoPlayerManagerFactory(appModule, contextProvider, flagProvider);
  }

  public static ExoPlayerManager provideExoPlayerManager(AppModule instance, Context context,
      boolean useExoPlayerV2) {
    return Preconditions.checkNotNull(instance.provideExoPlayerManager(context, useExoPlayerV2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
