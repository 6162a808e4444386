/*
 * Hands out the Application held by AppModule: get() forwards to the static provideApplication,
 * which reads instance.getApplication() and rejects a null result. It has no dependencies besides
 * the module itself.
 */
package com.welmeren.common.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule appModule;

  public AppModule_ProvideApplicationFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public Application get() {
    return provideApplication(appModule);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule appModule) {
    return new AppModule_ProvideApplicationFactory(appModule);
  }

  public static Application provideApplication(AppModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with the given message when the
    // module returns null.
    return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
