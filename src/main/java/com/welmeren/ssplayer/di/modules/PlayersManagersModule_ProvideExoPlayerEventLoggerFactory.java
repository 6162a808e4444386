/*
 * Supplies an ExoPlayerEventLogger by getting a MappingTrackSelector from its provider and passing
 * it to the module's createEventLogger. Each get() resolves the selector again and makes a new
 * module call. The static provideExoPlayerEventLogger holds the null check, so it can also be used
 * directly with a selector that has already been resolved.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.welmeren.ssplayer.utils.ExoPlayerEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideExoPlayerEventLoggerFactory implements Factory<ExoPlayerEventLogger> {
  private final PlayersManagersModule module;

  private final Provider<MappingTrackSelector> mappingTrackSelectorProvider;

  public PlayersManagersModule_ProvideExoPlayerEventLoggerFactory(
      PlayersManagersModule module, Provider<MappingTrackSelector> mappingTrackSelectorProvider) {
    this.module = module;
    this.mappingTrackSelectorProvider = mappingTrackSelectorProvider;
  }

  @Override
  public ExoPlayerEventLogger get() {
    // Which selector the logger is tied to is decided by the selector provider, since this class
    // holds no selector of its own.
    return provideExoPlayerEventLogger(module, mappingTrackSelectorProvider.get());
  }

  public static PlayersManagersModule_ProvideExoPlayerEventLoggerFactory create(
      PlayersManagersModule module, Provider<MappingTrackSelector> mappingTrackSelectorProvider) {
    return new PlayersManagersModule_ProvideExoPlayerEventLoggerFactory(module, mappingTrackSelectorProvider);
  }

  public static ExoPlayerEventLogger provideExoPlayerEventLogger(
      PlayersManagersModule instance, MappingTrackSelector mappingTrackSelectorProvider) {
    // If createEventLogger returns null, a NullPointerException with this message is thrown here
    // rather than reaching the caller as null.
    return Preconditions.checkNotNull(
        instance.createEventLogger(mappingTrackSelectorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
