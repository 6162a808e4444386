/*
 * Receives a login chain's outcome: an error message on failure, or the login response and the
 * Facebook flag on success.
 */
package com.fennozo.tv.presentation.activities.login;

import com.lorrivex.common.data.model.auth_responses.LoginResponse;

public interface LoginView {

    void onFailedToLogin(String message);

    void onSuccessLoginAndAuth(LoginResponse loginResponse, boolean isFacebookLogin);
}
