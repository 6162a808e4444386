/*
 * Writes the given dependencies straight into NewSeriesActivity's package-visible fields, one
 * static method per field; each call simply overwrites that field, null included.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.utils.ResourceProvider;

public final class NewSeriesActivity_MembersInjector {
  public static void injectFeatureFlagDataSource(NewSeriesActivity instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectResourceProvider(NewSeriesActivity instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
