/*
 * Static setters that place each injected dependency into the fragment's package-private fields;
 * the component calls all three in turn, but each works on its own.
 */
package com.welmeren.presentation.sections.tiles;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;

public final class BasicTilesFragment_MembersInjector {
  public static void injectFeatureFlagDataSource(BasicTilesFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectExternalPlayerManager(BasicTilesFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }

  public static void injectAccountDataSource(BasicTilesFragment instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }
}
