/*
 * Converts an ExoTrackSelection.Factory into a MappingTrackSelector through the module's
 * createMappingTrackSelector. The work is split: get() resolves the dependency, and the static
 * provideMappingTrackSelector calls the module and enforces a non-null result.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the MappingTrackSelector that the module builds from a ExoTrackSelection.Factory. Each
 * get() fetches the factory and calls the module again.
 */
public final class PlayersManagersModule_ProvideMappingTrackSelectorFactory implements Factory<MappingTrackSelector> {
  private final PlayersManagersModule module;

  private final Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider;

  public PlayersManagersModule_ProvideMappingTrackSelectorFactory(
      PlayersManagersModule module,
      Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider) {
    this.module = module;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
  }

  @Override
  public MappingTrackSelector get() {
    // No selector is cached here, so two get() calls mean two module calls and, unless the module
    // itself returns a shared object, two selectors.
    return provideMappingTrackSelector(module, trackSelectionFactoryProvider.get());
  }

  public static PlayersManagersModule_ProvideMappingTrackSelectorFactory create(
      PlayersManagersModule module, Provider<ExoTrackSelection.Factory> trackSelectionFactoryProvider) {
    return new PlayersManagersModule_ProvideMappingTrackSelectorFactory(module, trackSelectionFactoryProvider);
  }

  public static MappingTrackSelector provideMappingTrackSelector(
      PlayersManagersModule instance, ExoTrackSelection.Factory trackSelectionFactoryProvider) {
    // Throws a NullPointerException with this message if createMappingTrackSelector returns null.
    return Preconditions.checkNotNull(
        instance.createMappingTrackSelector(trackSelectionFactoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
