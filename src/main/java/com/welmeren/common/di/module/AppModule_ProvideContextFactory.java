/*
 * Exposes the application Context held by AppModule: get() calls provideApplicationContext on the
 * module and checks that the result is non-null. Several other factories here take a
 * Provider<Context>, which this type can satisfy.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule appModule;

  public AppModule_ProvideContextFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Context get() {
    return provideContext(appModule);
  }

  public static AppModule_ProvideContextFactory create(AppModule appModule) {
    return new AppModule_ProvideContextFactory(appModule);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
