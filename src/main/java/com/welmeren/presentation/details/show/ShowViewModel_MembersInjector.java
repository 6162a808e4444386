/*
 * Seven static setters, one per field, each copying its argument straight into a package-private
 * field, so the class has to stay in ShowViewModel's package. They carry no order and no checks,
 * and a null is stored as given.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;

/**
 * Writes the fields ShowViewModel declares itself, apart from the same-named ones of its base
 * classes.
 */
public final class ShowViewModel_MembersInjector {

    public static void injectDownloadTracker(ShowViewModel instance, DownloadTracker downloadTracker) {
        instance.downloadTracker = downloadTracker;
    }

    public static void injectStartUpRepository(ShowViewModel instance, StartUpRepository startUpRepository) {
        instance.startUpRepository = startUpRepository;
    }

    public static void injectStreamRepository(ShowViewModel instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void injectDownloadsRepository(ShowViewModel instance, DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }

    public static void injectAuthRepository(ShowViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    /**
     * The parameter is named provider, but it lands in the field serviceProvider.
     */
    public static void injectServiceProvider(ShowViewModel instance, SystemServiceProvider provider) {
        instance.serviceProvider = provider;
    }

    public static void injectSharedPrefDataSource(ShowViewModel instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.sharedPrefDataSource = sharedPrefDataSource;
    }
}
