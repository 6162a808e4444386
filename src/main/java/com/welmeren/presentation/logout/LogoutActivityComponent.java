package com.welmeren.presentation.logout;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * Supplies app-wide dependencies to the logout view model.
 */
public interface LogoutActivityComponent extends SSActivityComponent {

    void inject(LogoutViewModel viewModel);
}
