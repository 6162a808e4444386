/*
 * Supplies Dagger a String from AppModule.provideVersionName, which asks SSApplication.getAppName
 * using a Context. get() fetches that Context from its provider on every call and passes it
 * through the static provideVersionName.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetVersionNameFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetVersionNameFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideVersionName(module, contextProvider.get());
  }

  public static AppModule_GetVersionNameFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetVersionNameFactory(module, contextProvider);
  }

  public static String provideVersionName(AppModule instance, Context context) {
    // Throws NullPointerException with this message when getAppName yields null.
    return Preconditions.checkNotNull(instance.provideVersionName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
