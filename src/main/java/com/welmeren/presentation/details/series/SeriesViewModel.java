/*
 * A series view model that adds only injection; it casts the given component to
 * SeriesActivityComponent, so any other component type throws ClassCastException.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.series.BaseSeriesViewModel;

public class SeriesViewModel extends BaseSeriesViewModel {

    @Override
    public void inject(SSActivityComponent component) {
        ((SeriesActivityComponent) component).inject(this);
    }
}
