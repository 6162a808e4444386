/*
 * Supplies the app's Gson. The factory is stateless and shared through a holder class, but each
 * get() calls APIModule.provideGson, so every call builds a new Gson.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return proxyProvideGson();
  }

  public static APIModule_ProvideGsonFactory create() {
    // The holder is initialized on the first call, and class initialization yields a single
    // INSTANCE even when calls are concurrent.
    return InstanceHolder.INSTANCE;
  }

  public static Gson proxyProvideGson() {
    return Preconditions.checkNotNull(
        APIModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final APIModule_ProvideGsonFactory INSTANCE =
        new APIModule_ProvideGsonFactory();
  }
}
