/*
 * Supplies an okhttp3 Interceptor to Dagger through APIModule.createHeaderInterceptor. It takes
 * the same inputs as the createApiInterceptor factory: a SharedPrefDataSource, two strings and a
 * Context. get() resolves the providers and forwards the values to the static
 * provideV3ParamsInterceptor, which throws if the module yields null.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class APIModule_ProvideV3ParamsInterceptorFactory implements Factory<Interceptor> {
  private final APIModule module;

  private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  private final Provider<String> firstStringProvider;

  private final Provider<Context> contextProvider;

  /**
   * Position alone separates this String provider from firstStringProvider. This one supplies
   * clientId, and the first supplies deviceType.
   */
  private final Provider<String> secondStringProvider;

  public APIModule_ProvideV3ParamsInterceptorFactory(APIModule module,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<String> firstStringProvider, Provider<Context> contextProvider,
      Provider<String> secondStringProvider) {
    this.module = module;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.firstStringProvider = firstStringProvider;
    this.contextProvider = contextProvider;
    this.secondStringProvider = secondStringProvider;
  }

  @Override
  public Interceptor get() {
    // Resolves the providers in constructor order on every call. The module method receives them
    // as sharedPrefDataSource, deviceType, context, clientId.
    return provideV3ParamsInterceptor(module, sharedPrefDataSourceProvider.get(), firstStringProvider.get(), contextProvider.get(), secondStringProvider.get());
  }

  public static APIModule_ProvideV3ParamsInterceptorFactory create(APIModule module,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<String> firstStringProvider, Provider<Context> contextProvider,
      Provider<String> secondStringProvider) {
    return new APIModule_ProvideV3ParamsInterceptorFactory(module, sharedPrefDataSourceProvider, firstStringProvider, contextProvider, secondStringProvider);
  }

  public static Interceptor provideV3ParamsInterceptor(APIModule instance,
      SharedPrefDataSource sharedPrefDataSource, String deviceType, Context context,
      String clientId) {
    // Delegates to createHeaderInterceptor and rejects a null result with a NullPointerException.
    return Preconditions.checkNotNull(instance.createHeaderInterceptor(sharedPrefDataSource, deviceType, context, clientId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
