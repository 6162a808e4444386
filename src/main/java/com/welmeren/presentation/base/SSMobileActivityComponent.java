/*
 * Activity component interface that adds inject methods for the live events and sections view
 * models on top of SSActivityComponent.
 */
package com.welmeren.presentation.base;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

public interface SSMobileActivityComponent extends SSActivityComponent {

  void inject(LiveEventsViewModel viewModel);
  void inject(SectionsViewModel viewModel);
}
