/*
 * Sections view model for the show-more screen; it injects itself through
 * ShowMoreActivityComponent and loads sections for the URL it is given.
 */
package com.welmeren.presentation.showmore;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel;

public class ShowMoreActivityViewModel extends BaseSectionsViewModel {

    @Override
    public void inject(SSActivityComponent component) {
        ((ShowMoreActivityComponent) component).inject(this);
    }

    void onUserIdChanged(String showMoreUrl) {
        loadSections(showMoreUrl);
    }
}
