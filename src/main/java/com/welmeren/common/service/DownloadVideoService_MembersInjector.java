/*
 * Static setters that assign the three dependencies of DownloadVideoService to its package-visible
 * fields. They must run before the superclass setup in onCreate, because getDownloadManager reads
 * exoPlayerManager and the change callbacks use the repository and the analytics manager.
 */
package com.welmeren.common.service;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

public final class DownloadVideoService_MembersInjector {
  public static void injectExoPlayerManager(
      DownloadVideoService instance, ExoPlayerManager exoPlayerManager) {
    instance.exoPlayerManager = exoPlayerManager;
  }

  public static void injectDownloadsRepository(
      DownloadVideoService instance, DownloadsRepository downloadsRepository) {
    instance.downloadsRepository = downloadsRepository;
  }

  public static void injectAnalyticsManager(
      DownloadVideoService instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
