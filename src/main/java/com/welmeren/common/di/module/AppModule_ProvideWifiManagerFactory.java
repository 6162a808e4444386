/*
 * Supplies a WifiManager by passing the Context from contextProvider to
 * AppModule.provideWifiManager on each get(). No instance is held between calls. A null
 * WifiManager from the module throws NullPointerException with the standard message instead of
 * being injected.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private AppModule appModule;

  private Provider<Context> contextProvider;

  public AppModule_ProvideWifiManagerFactory(
      AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(appModule, contextProvider.get());
  }

  public static WifiManager provideWifiManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideWifiManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
