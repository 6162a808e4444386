/*
 * Assigns the AccountDataSource that the purchase listener and the fetch callback of
 * BaseSubscriptionsViewModel read.
 */
package com.welmeren.common.presentation.subscribe;

import com.welmeren.common.data.datasources.AccountDataSource;

public final class BaseSubscriptionsViewModel_MembersInjector {
  public static void setAccountDataSource(
      BaseSubscriptionsViewModel instance, AccountDataSource accountDataSource5) {
    instance.accountDataSource5 = accountDataSource5;
  }
}
