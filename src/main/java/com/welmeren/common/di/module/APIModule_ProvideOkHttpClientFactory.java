/*
 * Supplies an OkHttpClient to Dagger by forwarding to APIModule.createOkHttpClient. It keeps the
 * module and four interceptor providers: an HttpLoggingInterceptor, a general Interceptor, a
 * StethoInterceptor and a ChuckInterceptor. Each get() resolves all four and passes them, in that
 * order, to the static provideOkHttpClient, which throws if the module returns null.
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

public final class APIModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final APIModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Typed only as Interceptor, so which interceptor fills it depends entirely on what is passed to
   * the constructor or create.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  public APIModule_ProvideOkHttpClientFactory(APIModule module,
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
    // All four interceptor providers are invoked on every call before the module method runs, so a
    // failure in any one of them fails the whole call.
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), interceptorProvider.get(), stethoInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static APIModule_ProvideOkHttpClientFactory create(APIModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider) {
    return new APIModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, interceptorProvider, stethoInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(APIModule instance,
      HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor,
      StethoInterceptor stethoInterceptor, ChuckInterceptor chuckInterceptor) {
    // A null client from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createOkHttpClient(loggingInterceptor, interceptor, stethoInterceptor, chuckInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
