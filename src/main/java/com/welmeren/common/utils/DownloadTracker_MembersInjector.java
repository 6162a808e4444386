package com.welmeren.common.utils;

import com.welmeren.common.data.repositories.DownloadsRepository;

/**
 * Assigns the field directly, so it must not be private in DownloadTracker. This class only
 * compiles because it is in the same package.
 */
public final class DownloadTracker_MembersInjector {

    public static void injectDownloadsRepository(DownloadTracker instance, DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }
}
