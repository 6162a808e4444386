/*
 * Produces an AudioManager by handing the Context from contextProvider to
 * AppModule.provideAudioManager. The Context is fetched anew on each get(), and a null
 * AudioManager from the module fails with a NullPointerException instead of reaching the injected
 * class. The constructor only stores both references, and no work is done until get().
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private AppModule appModule;

  private Provider<Context> contextProvider;

  public AppModule_ProvideAudioManagerFactory(
      AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(appModule, contextProvider.get());
  }

  public static AudioManager provideAudioManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAudioManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
