/*
 * Supplies a StethoInterceptor to Dagger. It needs no other dependency, so get() simply calls
 * APIModule.createStethoInterceptor through the static provideStethoInterceptor each time it is
 * asked.
 */
package com.welmeren.common.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIModule_ProvidesStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final APIModule module;

  public APIModule_ProvidesStethoInterceptorFactory(APIModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }

  public static APIModule_ProvidesStethoInterceptorFactory create(APIModule module) {
    return new APIModule_ProvidesStethoInterceptorFactory(module);
  }

  public static StethoInterceptor provideStethoInterceptor(APIModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.createStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
