/*
 * Hands out a SystemServiceProvider that AppModule builds from the Context given by
 * contextProvider. get() only fetches the Context and delegates to the static
 * provideSystemServiceProvider, which can also be called directly. The result passes through
 * Preconditions.checkNotNull, so a module that returns null surfaces as a NullPointerException
 * here instead of at the consumer.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.utils.SystemServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSystemServiceProviderFactory implements Factory<SystemServiceProvider> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSystemServiceProviderFactory(AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemServiceProvider get() {
    return provideSystemServiceProvider(appModule, contextProvider.get());
  }

  public static AppModule_ProvideSystemServiceProviderFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSystemServiceProviderFactory(appModule, contextProvider);
  }

  public static SystemServiceProvider provideSystemServiceProvider(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideSystemServiceProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
