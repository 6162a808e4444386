/*
 * Hands out the Context stored in SSPlayerModule on each get(). It has no provider inputs, and the
 * static provideContext holds the null check.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SSPlayerModule_ProvideContextFactory implements Factory<Context> {
  private final SSPlayerModule module;

  public SSPlayerModule_ProvideContextFactory(SSPlayerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static SSPlayerModule_ProvideContextFactory create(SSPlayerModule module) {
    return new SSPlayerModule_ProvideContextFactory(module);
  }

  public static Context provideContext(SSPlayerModule instance) {
    // A module built with a null Context is created without error but fails here, on the first
    // request, with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
