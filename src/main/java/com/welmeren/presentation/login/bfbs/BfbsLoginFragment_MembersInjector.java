/*
 * Static setter the login activity component uses to place a SharedPrefDataSource into
 * BfbsLoginFragment's package-visible field, with no checks.
 */
package com.welmeren.presentation.login.bfbs;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

public final class BfbsLoginFragment_MembersInjector {
  public static void injectSharedPrefDataSource(BfbsLoginFragment instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }
}
