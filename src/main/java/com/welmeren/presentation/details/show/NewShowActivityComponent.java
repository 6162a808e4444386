/*
 * Dagger component for the show screen, built on the activity component, that injects both the
 * activity and NewShowViewModel.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.details.series.NewShowViewModel;

public interface NewShowActivityComponent extends SSMobileActivityComponent {
    void inject(NewShowActivity newShowActivity);

    void inject(NewShowViewModel newShowViewModel);
}
