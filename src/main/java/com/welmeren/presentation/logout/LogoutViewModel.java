/*
 * Binds the shared logout view model to the logout screen's component, which must be a
 * LogoutActivityComponent or the cast throws ClassCastException.
 */
package com.welmeren.presentation.logout;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;

public class LogoutViewModel extends BaseLogoutViewModel {

    @Override
    public void inject(SSActivityComponent component) {
        ((LogoutActivityComponent) component).inject(this);
    }
}
