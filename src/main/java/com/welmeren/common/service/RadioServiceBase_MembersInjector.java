/*
 * Sets the dependencies of a RadioServiceBase from outside it: each static method writes the
 * object it is given straight into the matching field, with no null check, so those fields must
 * stay reachable from this package.
 */
package com.welmeren.common.service;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

/**
 * The methods share no state and may run in any order; calling one again for the same instance
 * replaces the earlier value.
 */
public final class RadioServiceBase_MembersInjector {
  public static void injectPlayerManager(RadioServiceBase instance, ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectAccountDataSource(RadioServiceBase instance,
      AccountDataSource accountDataSource) {
    instance.accountDataSource = accountDataSource;
  }

  public static void injectAnalyticsManager(RadioServiceBase instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectRadioRepository(RadioServiceBase instance,
      StreamRepository radioRepository) {
    instance.radioRepository = radioRepository;
  }

  public static void injectRadioMetadataProvider(RadioServiceBase instance,
      MoovDigitalRepository radioMetadataProvider) {
    instance.radioMetadataProvider = radioMetadataProvider;
  }
}
