/*
 * Writes the feature flag source directly into the activity's package-private field for the
 * component's injectShowMoreActivity.
 */
package com.welmeren.presentation.showmore;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;

public final class ShowMoreActivity_MembersInjector {
  public static void injectFeatureFlagDataSource(ShowMoreActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }
}
