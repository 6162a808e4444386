package com.welmeren.presentation.subscribe;

import com.welmeren.common.di.component.SSActivityComponent;

/**
 * Supplies app-wide dependencies to the subscriptions view model.
 */
public interface SubscriptionsActivityComponent extends SSActivityComponent {

    void inject(SubscriptionsViewModel viewModel);
}
