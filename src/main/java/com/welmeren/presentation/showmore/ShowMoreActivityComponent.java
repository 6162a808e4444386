/*
 * Dagger component for the show-more screen that adds injection of its activity and view model.
 */
package com.welmeren.presentation.showmore;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface ShowMoreActivityComponent extends SSMobileActivityComponent {

    void inject(ShowMoreActivity activity);

    void inject(ShowMoreActivityViewModel viewModel);
}
