/*
 * Implements the base view model's injection hook by casting the component to
 * RegisterActivityComponent and injecting this instance.
 */
package com.welmeren.presentation.register;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.register.BaseRegisterViewModel;

public class RegisterViewModel extends BaseRegisterViewModel {

    @Override
    public void inject(SSActivityComponent component) {

        ((RegisterActivityComponent) component).inject(this);
    }

}
