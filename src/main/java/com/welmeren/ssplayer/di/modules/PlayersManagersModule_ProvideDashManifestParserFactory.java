/*
 * Supplies the module's DRMDashManifestParser, built around a WVMediaDrmCallback pulled from the
 * provider on each get(). The module wraps that callback in a new parser, and a null result throws
 * a NullPointerException.
 */
package com.welmeren.ssplayer.di.modules;

import com.welmeren.ssplayer.managers.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDashManifestParserFactory
    implements Factory<DRMDashManifestParser> {
  private final PlayersManagersModule module;

  /**
   * Queried once per get(), so the parser sees whichever callback instance the provider returns at
   * that moment, which may not be the one the session manager was built with.
   */
  private final Provider<WVMediaDrmCallback> callbackProvider;

  public PlayersManagersModule_ProvideDashManifestParserFactory(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> callbackProvider) {
    this.module = module;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public DRMDashManifestParser get() {
    return provideManifestParser();
  }

  public DRMDashManifestParser provideManifestParser() {
    return provideDashManifestParser(module, callbackProvider.get());
  }

  public static PlayersManagersModule_ProvideDashManifestParserFactory create(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> callbackProvider) {
    return new PlayersManagersModule_ProvideDashManifestParserFactory(module, callbackProvider);
  }

  /**
   * Static form, usable without a factory instance.
   */
  public static DRMDashManifestParser provideDashManifestParser(
      PlayersManagersModule instance, WVMediaDrmCallback callback) {
    return Preconditions.checkNotNull(
        instance.createDashManifestParser(callback),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
