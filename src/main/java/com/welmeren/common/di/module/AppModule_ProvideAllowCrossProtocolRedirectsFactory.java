/*
 * Supplies a Boolean for injection by asking AppModule.isCrossProtocolRedirectAllowed, with
 * Resources taken from resourcesProvider on each get(). The constructor and create() only store
 * the module and provider. The static method holds the actual lookup, so callers can use it
 * without a factory instance.
 */
package com.welmeren.common.di.module;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideAllowCrossProtocolRedirectsFactory implements Factory<Boolean> {
  private final AppModule appModule;

  private final Provider<Resources> resourcesProvider;

  public AppModule_ProvideAllowCrossProtocolRedirectsFactory(AppModule appModule,
      Provider<Resources> resourcesProvider) {
    this.appModule = appModule;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideAllowCrossProtocolRedirects(appModule, resourcesProvider.get());
  }

  public static AppModule_ProvideAllowCrossProtocolRedirectsFactory create(AppModule appModule,
      Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideAllowCrossProtocolRedirectsFactory(appModule, resourcesProvider);
  }

  /**
   * The primitive result is autoboxed to Boolean in get(), so this method needs no null check,
   * unlike the methods that return objects.
   */
  public static boolean provideAllowCrossProtocolRedirects(AppModule instance, Resources resources) {
    return instance.isCrossProtocolRedirectAllowed(resources);
  }
}
