package com.welmeren.presentation.startup;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * Supplies app-wide dependencies to the start screen's view model.
 */
public interface StartUpActivityComponent extends SSActivityComponent {

  void inject(StartUpViewModel viewModel);
}
