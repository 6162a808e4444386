/*
 * Supplies a String identifier by passing a Context to AppModule.provideInstallationId, although
 * the factory and its static method are named after a device id. The Context comes from
 * contextProvider on each get(), and a null id throws NullPointerException rather than injecting
 * null.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceIdFactory implements Factory<String> {
  private AppModule appModule;

  private Provider<Context> contextProvider;

  public AppModule_ProvideDeviceIdFactory(
      AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideDeviceId(appModule, contextProvider.get());
  }

  public static String provideDeviceId(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideInstallationId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
