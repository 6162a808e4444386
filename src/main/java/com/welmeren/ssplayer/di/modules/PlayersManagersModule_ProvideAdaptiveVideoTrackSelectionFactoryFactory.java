/*
 * Supplies the ExoTrackSelection.Factory used to build track selectors. get() fetches a
 * DefaultBandwidthMeter from its provider on each call and returns whatever
 * createAdaptiveTrackSelectionFactory builds, throwing a NullPointerException if the module
 * returns null.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adaptive selection reacts to the bandwidth the player's meter measures; the meter passed here
 * is only handed to the module.
 */
public final class PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory
    implements Factory<ExoTrackSelection.Factory> {
  private final PlayersManagersModule module;

  private final Provider<DefaultBandwidthMeter> meterProvider;

  public PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory(
      PlayersManagersModule module, Provider<DefaultBandwidthMeter> meterProvider) {
    this.module = module;
    this.meterProvider = meterProvider;
  }

  @Override
  public ExoTrackSelection.Factory get() {
    return provideTrackSelectionFactory();
  }

  public ExoTrackSelection.Factory provideTrackSelectionFactory() {
    // Each call asks the provider for a meter and the module for a new factory object, so repeated
    // get() calls do not share a factory.
    return provideAdaptiveTrackSelectionFactory(module, meterProvider.get());
  }

  public static PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory create(
      PlayersManagersModule module, Provider<DefaultBandwidthMeter> meterProvider) {
    return new PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory(
        module, meterProvider);
  }

  /**
   * Static entry point for callers that already hold a module and a meter and need no Provider.
   */
  public static ExoTrackSelection.Factory provideAdaptiveTrackSelectionFactory(
      PlayersManagersModule instance, DefaultBandwidthMeter bandwidthMeter) {
    return Preconditions.checkNotNull(
        instance.createAdaptiveTrackSelectionFactory(bandwidthMeter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
