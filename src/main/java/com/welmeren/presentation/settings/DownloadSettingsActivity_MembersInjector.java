/*
 * Assigns the shared-preference data source directly to the activity's package-visible field; it
 * sets nothing else and does no null check.
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

public final class DownloadSettingsActivity_MembersInjector {
  public static void injectPrefDataSource(
      DownloadSettingsActivity instance,
      SharedPrefDataSource prefDataSource) {
    instance.prefDataSource = prefDataSource;
  }
}
