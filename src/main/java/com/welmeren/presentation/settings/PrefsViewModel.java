/*
 * A view model that injects itself from the settings activity component; it assumes the component
 * it receives is that type.
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;

public class PrefsViewModel extends BaseViewModel {

    @Override
    public void inject(SSActivityComponent component) {
        ((SettingsActivityComponent) component).injectViewModel(this);
    }
}
