/*
 * Static setter that stores an external player manager in the fragment's field;
 * DaggerTVGuideComponent calls it from injectTVGuideFragment.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

public final class TVGuideFragment_MembersInjector {
  public static void injectExternalPlayerManager(TVGuideFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }
}
