/*
 * Supplies an okhttp3 Interceptor to Dagger by forwarding to APIModule.createApiInterceptor. The
 * factory holds the module and providers for a SharedPrefDataSource, two strings and a Context.
 * get() resolves them and passes them to the static provideRequireParamsInterceptor, which throws
 * when the module returns null.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class APIModule_ProvideRequireParamsInterceptorFactory implements Factory<Interceptor> {
  private final APIModule module;

  private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  /**
   * Two providers share the type String and differ only by position. This first one feeds the
   * deviceType parameter, and secondStringProvider feeds clientId.
   */
  private final Provider<String> firstStringProvider;

  private final Provider<Context> contextProvider;

  private final Provider<String> secondStringProvider;

  public APIModule_ProvideRequireParamsInterceptorFactory(APIModule module,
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
    // Argument order must stay SharedPrefDataSource, first string, Context, second string.
    // Swapping the two string providers would still compile but would send each value to the other
    // parameter.
    return provideRequireParamsInterceptor(module, sharedPrefDataSourceProvider.get(), firstStringProvider.get(), contextProvider.get(), secondStringProvider.get());
  }

  public static APIModule_ProvideRequireParamsInterceptorFactory create(APIModule module,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<String> firstStringProvider, Provider<Context> contextProvider,
      Provider<String> secondStringProvider) {
    return new APIModule_ProvideRequireParamsInterceptorFactory(module, sharedPrefDataSourceProvider, firstStringProvider, contextProvider, secondStringProvider);
  }

  public static Interceptor provideRequireParamsInterceptor(APIModule instance,
      SharedPrefDataSource sharedPrefDataSource, String deviceType, Context context,
      String clientId) {
    // A null interceptor from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createApiInterceptor(sharedPrefDataSource, deviceType, context, clientId), "Cannot return null from a non-@Nullable @Provides method");
  }
}
