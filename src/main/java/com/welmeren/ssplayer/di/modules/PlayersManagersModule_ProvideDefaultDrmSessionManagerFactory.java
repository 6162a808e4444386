/*
 * Supplies the DefaultDrmSessionManager. get() takes a WVMediaDrmCallback from its provider and
 * passes it to the module, which builds a session manager around it with the builder's defaults.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the sibling factories, this one has no null check: get() hands on whatever the module
 * returns.
 */
public final class PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory
    implements Factory<DefaultDrmSessionManager> {
  private final PlayersManagersModule module;

  /**
   * Read lazily in get(), never at construction.
   */
  private final Provider<WVMediaDrmCallback> callbackProvider;

  public PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> callbackProvider) {
    this.module = module;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public DefaultDrmSessionManager get() {
    return provideDrmSessionManager();
  }

  public DefaultDrmSessionManager provideDrmSessionManager() {
    // The module constructs a new session manager on every call, so callers that need one shared
    // manager must keep the instance themselves.
    return provideDefaultDrmSessionManager(module, callbackProvider.get());
  }

  public static PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory create(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> callbackProvider) {
    return new PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory(
        module, callbackProvider);
  }

  public static DefaultDrmSessionManager
      provideDefaultDrmSessionManager(PlayersManagersModule instance, WVMediaDrmCallback callback) {
    return instance.createDrmSessionManager(callback);
  }
}
