/*
 * Declares two injection targets for the download settings screen, the activity and its view
 * model, on top of SSMobileActivityComponent.
 */
package com.welmeren.presentation.settings;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface DownloadSettingsActivityComponent extends SSMobileActivityComponent {
    void inject(DownloadSettingsActivity downloadSettingsActivity);

    void inject(DownloadSettingsViewModel downloadSettingsViewModel);
}
