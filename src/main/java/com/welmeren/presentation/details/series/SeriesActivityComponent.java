/*
 * Declares the injection targets for the series screen, its view model and its activity, on top of
 * the shared mobile component.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface SeriesActivityComponent extends SSMobileActivityComponent {

    void inject(SeriesViewModel seriesViewModel);

    void inject(SeriesActivity seriesActivity);

}
