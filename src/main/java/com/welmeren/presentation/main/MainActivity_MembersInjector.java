/*
 * Static setters that write a feature-flag source and an analytics manager straight into
 * MainActivity's fields, so those fields must stay visible within this package.
 */
package com.welmeren.presentation.main;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;

public final class MainActivity_MembersInjector {
  public static void injectFeatureFlagDataSource(MainActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlags = featureFlagDataSource;
  }

  public static void injectAnalyticsManager(MainActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }
}
