/*
 * Extends SSActivityComponent with two injection entry points: one for the login fragment, one for
 * the login activity.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.di.component.SSActivityComponent;

public interface MmAuthActivityComponent extends SSActivityComponent {

    void injectFragment(MmAuthLoginFragment mmAuthLoginFragment);

    void injectActivity(MmAuthLoginActivity mmAuthLoginFragment);
}
