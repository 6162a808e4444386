/*
 * Implements AuthCallback with empty bodies for all three callbacks, so a subclass overrides only
 * the ones it needs and the others silently do nothing.
 */
package com.welmeren.common.presentation.base.simple_listeners;

import android.app.Dialog;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.provider.AuthCallback;
import com.auth0.android.result.Credentials;

public class SimpleAuthCallback implements AuthCallback {
    @Override
    public void onFailure(Dialog dialog) {
    }

    @Override
    public void onFailure(AuthenticationException e) {
    }

    @Override
    public void onSuccess(Credentials credentials) {
    }
}
