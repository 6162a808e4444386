/*
 * Declares the login-specific injection targets on top of SSMobileActivityComponent;
 * DaggerLoginActivityComponent implements it.
 */
package com.welmeren.presentation.login;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface LoginActivityComponent extends SSMobileActivityComponent {

    void inject(LoginViewModel viewModel);

    void inject(LoginFragment fragment);
}
