package com.welmeren.presentation.register;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * Supplies app-wide dependencies to the registration view model.
 */
public interface RegisterActivityComponent extends SSActivityComponent {

    void inject(RegisterViewModel viewModel);
}
