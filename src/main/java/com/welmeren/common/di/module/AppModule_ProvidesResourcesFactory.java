/*
 * Produces Android Resources by passing the Context from contextProvider to
 * AppModule.provideResources on each get(). Its output type is the Provider<Resources> input of
 * the cross-protocol redirect factory, which passes those Resources to
 * AppModule.isCrossProtocolRedirectAllowed. A null Resources from the module throws
 * NullPointerException instead of being injected.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesResourcesFactory(AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(appModule, contextProvider.get());
  }

  public static AppModule_ProvidesResourcesFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesResourcesFactory(appModule, contextProvider);
  }

  public static Resources provideResources(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
