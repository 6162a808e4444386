/*
 * Supplies a second OkHttpClient binding to Dagger, built by APIModule.createPlainOkHttpClient
 * from the same four interceptor types that the createOkHttpClient factory uses. The module and
 * the four providers are stored at construction. get() resolves the logging, general, Stetho and
 * Chuck interceptors in that order and passes them to the static provideOkHttpV3Client, which
 * rejects a null result.
 */
package com.welmeren.common.di.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class APIModule_ProvideOkHttpV3ClientFactory implements Factory<OkHttpClient> {
  private final APIModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Accepts any Interceptor; the caller decides which one through what it passes to the
   * constructor or create.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  public APIModule_ProvideOkHttpV3ClientFactory(APIModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves all four providers anew and calls the module again, so any reuse of the
    // client depends on the providers and the module.
    return provideOkHttpV3Client(module, loggingInterceptorProvider.get(), interceptorProvider.get(), stethoInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static APIModule_ProvideOkHttpV3ClientFactory create(APIModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider) {
    return new APIModule_ProvideOkHttpV3ClientFactory(module, loggingInterceptorProvider, interceptorProvider, stethoInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpV3Client(APIModule instance,
      HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor,
      StethoInterceptor stethoInterceptor, ChuckInterceptor chuckInterceptor) {
    // Delegates to createPlainOkHttpClient, not createOkHttpClient. checkNotNull then throws
    // NullPointerException with this message if the result is null.
    return Preconditions.checkNotNull(instance.createPlainOkHttpClient(loggingInterceptor, interceptor, stethoInterceptor, chuckInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
