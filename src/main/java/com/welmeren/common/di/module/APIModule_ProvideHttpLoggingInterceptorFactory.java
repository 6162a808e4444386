/*
 * Supplies the HTTP logging interceptor from APIModule.provideHttpLoggingInterceptor. It takes no
 * providers, and each get() creates a new interceptor at the level the module sets.
 */
package com.welmeren.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class APIModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final APIModule module;

  public APIModule_ProvideHttpLoggingInterceptorFactory(APIModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvideHttpLoggingInterceptor(module);
  }

  public static APIModule_ProvideHttpLoggingInterceptorFactory create(APIModule module) {
    return new APIModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  /**
   * Static path that needs no factory; a null result fails with the given NullPointerException
   * message.
   */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(APIModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
