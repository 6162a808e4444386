/*
 * Assigns the external player manager to LiveFragment's package-visible field, which is why this
 * class can write it directly.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

public final class LiveFragment_MembersInjector {


  public static void injectExternalPlayerManager(LiveFragment instance,
      ExternalPlayerManager externalPlayerManager) {
    instance.externalPlayerManager = externalPlayerManager;
  }
}
