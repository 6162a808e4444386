/*
 * Writes the fragment's two injected dependencies into its protected fields; the component built
 * in SectionsFragment.onAttach calls these methods.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;

public final class SectionsFragment_MembersInjector {
  public static void injectFeatureFlagDataSource(SectionsFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectExternalPlayerManager(SectionsFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }
}
