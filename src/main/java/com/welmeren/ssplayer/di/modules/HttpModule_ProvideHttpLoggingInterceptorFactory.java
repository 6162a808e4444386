/*
 * Hands out HttpModule's logging interceptor. get() calls the module each time, so each call
 * yields a new interceptor, and a null result throws a NullPointerException with the message below
 * instead of reaching callers.
 */
package com.welmeren.ssplayer.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final HttpModule module;

  public HttpModule_ProvideHttpLoggingInterceptorFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInterceptor();
  }

  public HttpLoggingInterceptor provideInterceptor() {
    return provideHttpLoggingInterceptor(module);
  }

  public static HttpModule_ProvideHttpLoggingInterceptorFactory create(HttpModule module) {
    return new HttpModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  /**
   * Static, so callers can get an interceptor from a module without building this factory.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.createHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
