package com.welmeren.presentation.player;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

public final class ExoPlayerActivity_MembersInjector {
  /**
   * Each setter writes the package-visible field directly, and makes no null check of its own.
   */
  public static void injectFeatureFlagDataSource(ExoPlayerActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectSharedPrefDataSource(ExoPlayerActivity instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }
}
