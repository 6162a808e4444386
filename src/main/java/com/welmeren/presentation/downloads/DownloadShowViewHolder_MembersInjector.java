/*
 * Static helper that assigns a DownloadTracker to the holder's package-private field, which is why
 * it sits in the holder's package.
 */
package com.welmeren.presentation.downloads;

import com.welmeren.common.utils.DownloadTracker;

public final class DownloadShowViewHolder_MembersInjector {
  public static void injectDownloadTracker(DownloadShowViewHolder instance,
      DownloadTracker downloadTracker) {
    instance.downloadTracker = downloadTracker;
  }
}
