/*
 * Static setters that assign NewShowViewModel's three package-private dependencies. All three must
 * run before toggleDownload, which reads streamRepository, serviceProvider and
 * downloadShowRepository. Each call simply overwrites its field, so a repeated call replaces the
 * earlier value.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.utils.SystemServiceProvider;

public final class NewShowViewModel_MembersInjector {

    public static void injectServiceProvider(NewShowViewModel instance, SystemServiceProvider provider) {
        instance.serviceProvider = provider;
    }

    public static void injectStreamRepository(NewShowViewModel instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    /**
     * This fills downloadShowRepository. toggleDownload reads that field, not any repository from the base
     * class.
     */
    public static void injectShowRepository(NewShowViewModel instance, ShowRepository repository) {
        instance.downloadShowRepository = repository;
    }

}
