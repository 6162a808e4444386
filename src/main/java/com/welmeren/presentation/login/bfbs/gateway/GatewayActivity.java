package com.welmeren.presentation.login.bfbs.gateway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.login.LoginViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * The sign-in gateway of the BFBS login screen: a stored login token is checked with the auth
 * service first, and the e-mail login form signs in otherwise. It closes with RESULT_OK under the
 * caller's request code once the user is signed in.
 */
public class GatewayActivity extends LoginActivity {

    private Disposable authentication;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GatewayActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginViewModel viewModel = SSViewModelUtils.getViewModel(LoginViewModel.class, getLoginComponent(), this);
        // Without a token, or with one the service refuses, the form stays for the user to fill.
        authentication = viewModel.getAuthRepository().authenticate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (status.isSuccess()) {
                        onLoginSucceeded();
                    }
                }, Timber::e);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        authentication.dispose();
    }
}
