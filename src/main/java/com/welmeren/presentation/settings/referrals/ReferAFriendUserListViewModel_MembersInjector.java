/*
 * Writes the SaaSquatchRepo straight into ReferAFriendUserListViewModel's non-private
 * saaSquatchRepo field; the caller does the null check.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.data.datasources.SaaSquatchRepo;

public final class ReferAFriendUserListViewModel_MembersInjector {
  public static void injectSaaSquatchRepo(ReferAFriendUserListViewModel instance, SaaSquatchRepo saaSquatchRepo) {
    instance.saaSquatchRepo = saaSquatchRepo;
  }
}
