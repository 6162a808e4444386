/*
 * Static setters that store each of the player fragment's three injected dependencies in its
 * package-visible field. They must run before onViewCreated reads resourceProvider and before a
 * channel click reads the feature flag source and the external player manager.
 */
package com.welmeren.presentation.player;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

public final class ExoPlayerFragment_MembersInjector {
  /**
   * Each setter writes the package-visible field directly, and makes no null check of its own.
   */
  public static void injectFeatureFlagDataSource(ExoPlayerFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectResourceProvider(ExoPlayerFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectExternalPlayerManager(ExoPlayerFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }
}
