package com.welmeren.presentation.login;

import android.net.Uri;
import android.text.TextUtils;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.login.BaseLoginViewModel;

import javax.inject.Inject;

/**
 * Adds the forgot-password link lookup to BaseLoginViewModel, and injects through
 * LoginActivityComponent only.
 */
public class LoginViewModel extends BaseLoginViewModel {

    @Inject
    ClientConfigDataSource clientConfigDataSource2;
    @Inject
    StartUpRepository startUpRepository5;

    @Override
    public void inject(SSActivityComponent component) {
        ((LoginActivityComponent)component).inject(this);
    }

    /**
     * Returns the configured forgot-password URL, or an empty Uri when the support links or the
     * URL are missing. It never returns null.
     */
    Uri getForgotPasswordUri() {
        if (clientConfigDataSource2.getSupportLinks() != null &&
                !TextUtils.isEmpty(clientConfigDataSource2.getSupportLinks().getForgotPasswordUrl())) {
            return Uri.parse(clientConfigDataSource2.getSupportLinks().getForgotPasswordUrl());
        }
        return Uri.parse("");
    }
}
