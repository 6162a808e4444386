/*
 * Supplies a String binding to Dagger by asking APIModule.buildUserAgent for a value derived from
 * a Context. get() fetches the Context from its provider on each call and forwards it to the
 * static provideUserAgent.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideUserAgentFactory implements Factory<String> {
  private final APIModule module;

  private final Provider<Context> contextProvider;

  public APIModule_ProvideUserAgentFactory(APIModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideUserAgent(module, contextProvider.get());
  }

  public static APIModule_ProvideUserAgentFactory create(APIModule module,
      Provider<Context> contextProvider) {
    return new APIModule_ProvideUserAgentFactory(module, contextProvider);
  }

  public static String provideUserAgent(APIModule instance, Context context) {
    // A null from buildUserAgent is turned into a NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(instance.buildUserAgent(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
