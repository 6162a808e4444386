/*
 * Callback that the series presenter uses to hand a loaded series and its related section to the
 * screen.
 */
package com.fennozo.tv.presentation.activities.details.series;

import com.lorrivex.common.data.model.Related;
import com.lorrivex.common.data.model.details.Series;
import com.fennozo.tv.presentation.base.BaseView;

public interface SeriesView extends BaseView {
    void setSeriesData(Series series, Related related);
}
