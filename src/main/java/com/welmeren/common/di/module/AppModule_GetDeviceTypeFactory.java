/*
 * Supplies Dagger a String by calling AppModule.provideDeviceType through the static
 * provideDeviceType. That module method returns SSApplication.getBaseUrl.
 */
package com.welmeren.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetDeviceTypeFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_GetDeviceTypeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceType(module);
  }

  public static AppModule_GetDeviceTypeFactory create(AppModule module) {
    return new AppModule_GetDeviceTypeFactory(module);
  }

  public static String provideDeviceType(AppModule instance) {
    // A null value throws NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideDeviceType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
