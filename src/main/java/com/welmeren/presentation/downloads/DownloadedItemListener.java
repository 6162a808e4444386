/*
 * Groups the callbacks raised by downloads rows. Series rows report a click by id. Show rows ask
 * to play, cancel or retry a show model. Deletes of either kind carry the list position with the
 * model.
 */
package com.welmeren.presentation.downloads;

import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;

public interface DownloadedItemListener {

    interface DownloadedSeriesListener {
        void onSeriesClicked(String seriesId);

        void onSeriesDelete(int position, DownloadSeriesUiModel model);
    }

    interface DownloadedShowListener {
        void onShowPlay(DownloadShowUiModel model);

        void onShowCancel(DownloadShowUiModel model);

        void onShowRetry(DownloadShowUiModel model);

        void onShowDelete(int position, DownloadShowUiModel model);
    }

}
