/*
 * Adds a forgot-password link lookup, plus its own injected client config and start-up sources, to
 * BaseLoginViewModel. inject routes through LoginActivityComponent, which must be the component
 * passed in.
 */
package com.welmeren.presentation.login;

import android.net.Uri;
import android.text.TextUtils;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.login.BaseLoginViewModel;

import javax.inject.Inject;

public class LoginViewModel extends BaseLoginViewModel {

    @Inject
    ClientConfigDataSource loginClientConfigDataSource;
    @Inject
    StartUpRepository loginStartUpRepository;

    /**
     * Casts to LoginActivityComponent, so passing any other SSActivityComponent throws
     * ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((LoginActivityComponent)component).inject(this);
    }

    /**
     * Returns the configured URL parsed as a Uri. When the support links are missing or the URL is
     * null or empty, it returns an empty Uri instead, which LoginFragment treats as no link.
     */
    Uri getForgotPasswordUri() {
        if (loginClientConfigDataSource.getSupportLinks() != null &&
                !TextUtils.isEmpty(loginClientConfigDataSource.getSupportLinks().getForgotPasswordUrl())) {
            return Uri.parse(loginClientConfigDataSource.getSupportLinks().getForgotPasswordUrl());
        }
        // Never returns null, so callers can call getPath without a null check.
        return Uri.parse("");
    }
}
