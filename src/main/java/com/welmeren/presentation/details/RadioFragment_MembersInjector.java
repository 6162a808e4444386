/*
 * Static setters that write an account data source and a resource provider straight into a
 * RadioFragment's fields; the provider lands in the field resProvider.
 */
package com.welmeren.presentation.details;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.utils.ResourceProvider;

public final class RadioFragment_MembersInjector {
  public static void injectAccountDataSource(RadioFragment instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectResourceProvider(RadioFragment instance,
      ResourceProvider resourceProvider) {
    instance.resProvider = resourceProvider;
  }
}
