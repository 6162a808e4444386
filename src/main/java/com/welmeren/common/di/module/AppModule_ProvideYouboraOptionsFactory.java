/*
 * Produces the Youbora plugin Options object by giving the module a Context from contextProvider.
 * get() delegates to the static provideYouboraOptions, which wraps AppModule.provideYouboraOptions
 * in a non-null check, so a null Options fails at once with NullPointerException. Nothing is
 * cached, and each get() calls the module again.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.npaw.youbora.lib6.plugin.Options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideYouboraOptionsFactory implements Factory<Options> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideYouboraOptionsFactory(AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Options get() {
    return provideYouboraOptions(appModule, contextProvider.get());
  }

  public static AppModule_ProvideYouboraOptionsFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideYouboraOptionsFactory(appModule, contextProvider);
  }

  public static Options provideYouboraOptions(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideYouboraOptions(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
