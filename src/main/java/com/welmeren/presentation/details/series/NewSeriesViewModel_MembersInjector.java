/*
 * Static setters that fill NewSeriesViewModel's package-private dependency fields; both must run
 * before startDownload, which reads streamRepository and serviceProvider.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.utils.SystemServiceProvider;

public final class NewSeriesViewModel_MembersInjector {

    public static void injectServiceProvider(NewSeriesViewModel instance, SystemServiceProvider provider) {
        instance.serviceProvider = provider;
    }

    public static void injectStreamRepository(NewSeriesViewModel instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

}
