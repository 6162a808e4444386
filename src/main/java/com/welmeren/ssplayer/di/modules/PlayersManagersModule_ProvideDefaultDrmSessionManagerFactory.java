package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the sibling factories, this one has no null check. When the module catches
 * UnsupportedDrmException it returns null, and get() hands that null to the consumer.
 */
public final class PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory
    implements Factory<DefaultDrmSessionManager<FrameworkMediaCrypto>> {
  private final PlayersManagersModule module;

  private final Provider<WVMediaDrmCallback> callbackProvider;

  public PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> callbackProvider) {
    this.module = module;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public DefaultDrmSessionManager<FrameworkMediaCrypto> get() {
    return provideDrmSessionManager();
  }

  public DefaultDrmSessionManager<FrameworkMediaCrypto> provideDrmSessionManager() {
    return provideDefaultDrmSessionManager(module, callbackProvider.get());
  }

  public static PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory create(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> callbackProvider) {
    return new PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory(
        module, callbackProvider);
  }

  public static DefaultDrmSessionManager<FrameworkMediaCrypto>
      provideDefaultDrmSessionManager(PlayersManagersModule instance, WVMediaDrmCallback callback) {
    // Passes the module's result through as it is, null included.
    return instance.createDrmSessionManager(callback);
  }
}
