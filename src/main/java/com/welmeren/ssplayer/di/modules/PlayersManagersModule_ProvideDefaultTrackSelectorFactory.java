/*
 * Supplies a DefaultTrackSelector. get() pulls an ExoTrackSelection.Factory from its provider and
 * has the module wrap it in a new selector; a null result is rejected with a NullPointerException.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a selector around whatever ExoTrackSelection.Factory the provider returns. With the adaptive
 * factory, track choice follows the player's bandwidth meter.
 */
public final class PlayersManagersModule_ProvideDefaultTrackSelectorFactory
    implements Factory<DefaultTrackSelector> {
  private final PlayersManagersModule module;

  /**
   * Queried on every get(), so each selector may receive a different selection factory instance.
   */
  private final Provider<ExoTrackSelection.Factory> factoryProvider;

  public PlayersManagersModule_ProvideDefaultTrackSelectorFactory(
      PlayersManagersModule module, Provider<ExoTrackSelection.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    return provideTrackSelector();
  }

  public DefaultTrackSelector provideTrackSelector() {
    // Separate from the module's createMappingTrackSelector, which also builds a
    // DefaultTrackSelector; the two paths produce distinct objects.
    return provideDefaultTrackSelector(module, factoryProvider.get());
  }

  public static PlayersManagersModule_ProvideDefaultTrackSelectorFactory create(
      PlayersManagersModule module, Provider<ExoTrackSelection.Factory> factoryProvider) {
    return new PlayersManagersModule_ProvideDefaultTrackSelectorFactory(module, factoryProvider);
  }

  public static DefaultTrackSelector provideDefaultTrackSelector(
      PlayersManagersModule instance, ExoTrackSelection.Factory adaptiveTrackSelectionFactory) {
    return Preconditions.checkNotNull(
        instance.createTrackSelector(adaptiveTrackSelectionFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
