/*
 * Injection targets for the settings screen, covering both the fragment and its view model.
 */
package com.welmeren.presentation.settings;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface SettingsActivityComponent extends SSMobileActivityComponent {

    void injectFragment(PrefsFragment prefsFragment);

    void injectViewModel(PrefsViewModel prefsViewModel);

}
