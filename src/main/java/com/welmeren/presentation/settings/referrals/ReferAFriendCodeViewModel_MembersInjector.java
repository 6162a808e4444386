/*
 * Writes the SaaSquatchRepo straight into ReferAFriendCodeViewModel's non-private saaSquatchRepo
 * field, with no null check of its own.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.data.datasources.SaaSquatchRepo;

public final class ReferAFriendCodeViewModel_MembersInjector {
  public static void injectSaaSquatchRepo(ReferAFriendCodeViewModel instance, SaaSquatchRepo saaSquatchRepo) {
    instance.saaSquatchRepo = saaSquatchRepo;
  }
}
