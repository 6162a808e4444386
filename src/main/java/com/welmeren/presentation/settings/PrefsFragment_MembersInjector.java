/*
 * Static setters that fill PrefsFragment's injected data-source fields one at a time. They can
 * write the fields directly because those fields are not private and share this package.
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;

public final class PrefsFragment_MembersInjector
  {

  /**
   * The fragment's onAttach triggers injection, so these fields are unset before that call.
   */
  public static void injectFeatureFlagDataSource(PrefsFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }

  public static void injectSharedPrefDataSource(PrefsFragment instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectClientConfigDataSource(PrefsFragment instance,
      ClientConfigDataSource clientConfigDataSource) {
    instance.clientConfigDataSource = clientConfigDataSource;
  }
}
