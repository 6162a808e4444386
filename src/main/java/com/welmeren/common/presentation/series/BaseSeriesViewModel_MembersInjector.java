/*
 * Static setters, one for each @Inject field of BaseSeriesViewModel, each storing a single
 * dependency on the given instance. Each method writes a different field, so the call order does
 * not matter. The fields are public or protected, which lets this same-package class assign them
 * directly.
 */
package com.welmeren.common.presentation.series;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.DownloadTracker;

public final class BaseSeriesViewModel_MembersInjector {
    public static void injectDownloadsRepository(BaseSeriesViewModel instance,
                                                 DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }

    public static void injectDownloadTracker(BaseSeriesViewModel instance,
                                             DownloadTracker downloadTracker) {
        instance.downloadTracker = downloadTracker;
    }

    public static void injectSeriesRepository(BaseSeriesViewModel instance,
                                              SeriesRepository seriesRepository) {
        instance.seriesRepository = seriesRepository;
    }

    /**
     * The account source goes into accountDataSource2, which observeSeries and combineSeriesState
     * read.
     */
    public static void injectAccountDataSource(BaseSeriesViewModel instance,
                                               AccountDataSource accountDataSource) {
        instance.accountDataSource2 = accountDataSource;
    }

    public static void injectWatchlistDataSource(BaseSeriesViewModel instance,
                                                 WatchlistDataSource watchlistDataSource) {
        // The watchlist source is stored in the field named seriesWatchlistDataSource.
        instance.seriesWatchlistDataSource = watchlistDataSource;
    }

    /**
     * showRepository is protected and is reachable only because this class shares the package.
     */
    public static void injectShowRepository(BaseSeriesViewModel instance, ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }
}
