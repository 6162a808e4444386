/*
 * Three static setters, each writing one field of ReferUserListFragment with no checks.
 * DaggerReferAFriendActivityComponent calls them in declaration order after checking that each
 * value is non-null. A field is left as it was if an earlier lookup fails.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.utils.ResourceProvider;

public final class ReferUserListFragment_MembersInjector {
  public static void injectSharedPrefDataSource(ReferUserListFragment instance,
      SharedPrefDataSource sharedPrefDataSource) {
    instance.sharedPrefDataSource = sharedPrefDataSource;
  }

  public static void injectSaaSquatchRepo(ReferUserListFragment instance,
      SaaSquatchRepo saaSquatchRepo) {
    instance.saaSquatchRepo = saaSquatchRepo;
  }

  public static void injectResourceProvider(ReferUserListFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
