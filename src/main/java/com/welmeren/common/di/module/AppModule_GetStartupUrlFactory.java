/*
 * Supplies Dagger a String from AppModule.provideStartupUrl, which returns the application's
 * client id. get() routes through the static provideStartupUrl on each call.
 */
package com.welmeren.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetStartupUrlFactory implements Factory<String> {
  private AppModule module;

  public AppModule_GetStartupUrlFactory(
      AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideStartupUrl(module);
  }

  public static String provideStartupUrl(AppModule instance) {
    // Rejects a null with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideStartupUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
