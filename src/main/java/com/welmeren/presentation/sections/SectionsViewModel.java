/*
 * Adds a progress-aware section load and screen tracking on section selection to the shared
 * sections view model, and injects itself from the mobile activity component.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel;
import com.welmeren.presentation.base.SSMobileActivityComponent;

public class SectionsViewModel extends BaseSectionsViewModel {

    /**
     * The component passed in must be an SSMobileActivityComponent; any other type fails the cast.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((SSMobileActivityComponent)component).inject(this);
    }

    /**
     * Publishes the progress flag before the fetch starts, so SectionsFragment's loading observer
     * can show or skip the overlay. The base loadSections then runs with the URL.
     */
    public void loadSections(String url, final boolean showProgress) {
        loadingLiveData.setValue(showProgress);
        loadSections(url);
    }

    /**
     * A section the user opened counts as the screen they went to.
     */
    public void onSectionSelected(String sectionTitle) {
        trackScreen(sectionTitle);
    }
}
