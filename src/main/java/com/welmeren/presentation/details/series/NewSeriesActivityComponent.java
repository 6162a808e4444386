/*
 * Declares injection into NewSeriesViewModel and NewSeriesActivity on top of the methods inherited
 * from SSMobileActivityComponent.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.sections.NewSeriesActivity;

public interface NewSeriesActivityComponent extends SSMobileActivityComponent {

  void inject(NewSeriesViewModel viewModel);

  void inject(NewSeriesActivity activity);
}
