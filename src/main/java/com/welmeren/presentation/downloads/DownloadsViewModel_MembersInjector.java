/*
 * Static setters place each dependency of DownloadsViewModel into its package-private field, one
 * method per dependency.
 */
package com.welmeren.presentation.downloads;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;

/**
 * No setter checks for null. Each must run before the view model methods that use its field; for
 * example, startDownload needs sharedPrefs, systemServiceProvider, repository and tracker.
 */
public final class DownloadsViewModel_MembersInjector {
    public static void injectRepository(DownloadsViewModel instance, DownloadsRepository repository) {
        instance.repository = repository;
    }

    public static void injectTracker(DownloadsViewModel instance, DownloadTracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectSystemServiceProvider(DownloadsViewModel instance, SystemServiceProvider systemServiceProvider) {
        instance.systemServiceProvider = systemServiceProvider;
    }

    public static void injectMapper(DownloadsViewModel instance, DownloadsMapper mapper) {
        instance.mapper = mapper;
    }

    public static void injectSharedPrefs(DownloadsViewModel instance, SharedPrefDataSource sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }
}
