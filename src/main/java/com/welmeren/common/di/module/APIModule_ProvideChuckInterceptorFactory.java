/*
 * Supplies the Chuck interceptor by taking a Context from its provider and delegating to
 * APIModule.provideChuckInterceptor. No instance is kept, so each get() creates a new interceptor.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideChuckInterceptorFactory
    implements Factory<ChuckInterceptor> {
  private final APIModule module;

  private final Provider<Context> contextProvider;

  public APIModule_ProvideChuckInterceptorFactory(
      APIModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckInterceptor get() {
    // The context is fetched anew on every call, not captured at construction.
    return proxyProvideChuckInterceptor(module, contextProvider.get());
  }

  public static APIModule_ProvideChuckInterceptorFactory create(
      APIModule module, Provider<Context> contextProvider) {
    return new APIModule_ProvideChuckInterceptorFactory(module, contextProvider);
  }

  public static ChuckInterceptor proxyProvideChuckInterceptor(
      APIModule instance, Context context) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideChuckInterceptor(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
