/*
 * Supplies the login screen with its help links. The forgot-password link comes from client config
 * and the sign-up link from the start-up repository. The fields are filled when inject passes this
 * view model to the BFBS login activity component.
 */
package com.welmeren.presentation.login.bfbs;

import android.net.Uri;
import android.text.TextUtils;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.utils.ResourceProvider;

public class BfbsLoginViewModel extends BaseViewModel {
    StartUpRepository repository;

    ResourceProvider resourceProvider;

    ClientConfigDataSource clientConfigDataSource;

    public BfbsLoginViewModel() {

    }

    /**
     * The component has to be a BfbsLoginActivityComponent. Any other SSActivityComponent fails
     * the cast.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((BfbsLoginActivityComponent) component).inject(this);
    }

    /**
     * The configured forgot-password URL is used only when support links exist and the URL is
     * non-empty. Otherwise this returns the Uri parsed from an empty string.
     */
    public Uri getForgotPasswordUri() {
        Uri uri = Uri.parse("");

        if (clientConfigDataSource.getSupportLinks() != null &&
                !TextUtils.isEmpty(clientConfigDataSource.getSupportLinks().getForgotPasswordUrl())) {
            uri = Uri.parse(clientConfigDataSource.getSupportLinks().getForgotPasswordUrl());
        }

        return uri;
    }

    public Uri getWebSignUpUri() {
        return repository.getWebSignUpUri();
    }

    public void onLoginComplete() {
    }
}
