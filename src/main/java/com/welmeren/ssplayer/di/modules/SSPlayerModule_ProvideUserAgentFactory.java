/*
 * Builds the user agent string by resolving a Context from its provider and passing it to
 * SSPlayerModule.getUserAgent. The Context comes from that provider, not from the module's own
 * field, so the result follows whatever Context the binding supplies.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SSPlayerModule_ProvideUserAgentFactory implements Factory<String> {
  private final SSPlayerModule module;

  private final Provider<Context> contextProvider;

  public SSPlayerModule_ProvideUserAgentFactory(
      SSPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // A new string is requested from the module on every call, because nothing is cached here.
    return provideUserAgent(module, contextProvider.get());
  }

  public static SSPlayerModule_ProvideUserAgentFactory create(
      SSPlayerModule module, Provider<Context> contextProvider) {
    return new SSPlayerModule_ProvideUserAgentFactory(module, contextProvider);
  }

  public static String provideUserAgent(SSPlayerModule instance, Context contextProvider) {
    // A null user agent from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getUserAgent(contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
