/*
 * Supplies the DefaultRenderersFactory the player uses to build its renderers. get() takes a
 * Context from its provider and passes it to the module, returning a new factory on each call and
 * throwing a NullPointerException if the module yields null.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDefaultRenderersFactoryFactory
    implements Factory<DefaultRenderersFactory> {
  private final PlayersManagersModule module;

  /**
   * Consulted at get() time, so the Context is whichever one the provider returns then, not one
   * captured at construction.
   */
  private final Provider<Context> contextProvider;

  public PlayersManagersModule_ProvideDefaultRenderersFactoryFactory(
      PlayersManagersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    return provideRenderersFactory();
  }

  public DefaultRenderersFactory provideRenderersFactory() {
    return provideDefaultRenderersFactory(module, contextProvider.get());
  }

  public static PlayersManagersModule_ProvideDefaultRenderersFactoryFactory create(
      PlayersManagersModule module, Provider<Context> contextProvider) {
    return new PlayersManagersModule_ProvideDefaultRenderersFactoryFactory(module, contextProvider);
  }

  /**
   * Static form for callers that hold a module and a Context but no Provider.
   */
  public static DefaultRenderersFactory provideDefaultRenderersFactory(
      PlayersManagersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.createRenderersFactory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
