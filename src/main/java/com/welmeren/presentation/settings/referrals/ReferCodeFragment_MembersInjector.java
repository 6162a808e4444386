/*
 * Assigns the resource provider directly to ReferCodeFragment's resProvider field; it is called by
 * the component's fragment helper.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.utils.ResourceProvider;

public final class ReferCodeFragment_MembersInjector {
  public static void injectResProvider(ReferCodeFragment instance, ResourceProvider resProvider) {
    instance.resProvider = resProvider;
  }
}
