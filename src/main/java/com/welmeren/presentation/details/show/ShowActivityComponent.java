package com.welmeren.presentation.details.show;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.details.DetailsInfoFragment;

/**
 * Injects the show activity, its view model and the info panel from the same graph.
 */
public interface ShowActivityComponent extends SSMobileActivityComponent {
    void inject(ShowActivity showActivity);

    void inject(ShowViewModel showViewModel);

    void inject(DetailsInfoFragment detailsInfoFragment);
}
