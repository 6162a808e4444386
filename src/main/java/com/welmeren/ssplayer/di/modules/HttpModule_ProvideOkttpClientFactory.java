/*
 * Supplies an OkHttpClient from HttpModule. Each get() pulls the interceptor from its provider and
 * passes it to the module, so each call builds a fresh client, and a null result is rejected with
 * a NullPointerException.
 */
package com.welmeren.ssplayer.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpModule_ProvideOkttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;
  /**
   * Read only inside provideClient, never at construction.
   */
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public HttpModule_ProvideOkttpClientFactory(
      HttpModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideClient();
  }

  public OkHttpClient provideClient() {
    // The interceptor is fetched lazily on each call; creating the factory touches neither the
    // provider nor the module.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static HttpModule_ProvideOkttpClientFactory create(
      HttpModule module, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new HttpModule_ProvideOkttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      HttpModule instance, HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(
        instance.createOkHttpClient(interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
