/*
 * Writes the fragment's @Inject feature flag field directly; DaggerLoginActivityComponent calls it
 * during LoginFragment injection.
 */
package com.welmeren.presentation.login;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;

public final class LoginFragment_MembersInjector {
  public static void injectFeatureFlagDataSource(LoginFragment instance,
      FeatureFlagDataSource featureFlagDataSource) {
    instance.featureFlagDataSource = featureFlagDataSource;
  }
}
