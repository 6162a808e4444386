/*
 * Signs in by phone number for a LoginWithPhoneView in two asynchronous Retrofit steps.
 * loginWithPhoneNumber sends the credentials, and a successful FreeLoginResponse's token goes to
 * postAuth for the account check. Transport errors and non-2xx replies give the generic
 * unknown_error text, while replies that report failure give the server's message through
 * AuthHelper. The view hears of success, and the token is stored, only when the account is both
 * authenticated and allowed to watch.
 */
package com.fennozo.tv.presentation.activities.login.loginwithphone;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.AuthInteractor;
import com.lorrivex.common.data.model.auth_responses.AuthResponse;
import com.lorrivex.common.data.model.auth_responses.FreeLoginResponse;
import com.lorrivex.common.data.model.request_params.LoginCredentials;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.login.AuthHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWithPhonePresenter {

    private AuthInteractor authInteractor;
    private LoginWithPhoneView loginView;

    public LoginWithPhonePresenter(LoginWithPhoneView loginView) {
        this.loginView = loginView;
        authInteractor = new AuthInteractor();
    }

    /**
     * Returns at once; the single outcome is delivered later through loginView.
     */
    public void loginWithPhoneNumber(LoginCredentials loginCredentials) {

        Call<FreeLoginResponse> call = authInteractor.loginWithPhoneNumber(loginCredentials);
        call.enqueue(new Callback<FreeLoginResponse>() {
            @Override
            public void onResponse(Call<FreeLoginResponse> call, Response<FreeLoginResponse> response) {

                // A 2xx status only means the request went through; validateLoginResponse still
                // checks the body's own success flag.
                if (response.isSuccessful()) {
                    validateLoginResponse(response.body());
                } else {
                    loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
                }
            }

            @Override
            public void onFailure(Call<FreeLoginResponse> call, Throwable t) {
                loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
            }
        });

    }

    /**
     * A failed body stops the chain here, so postAuth is never called and its messages become the
     * error text.
     */
    private void validateLoginResponse(FreeLoginResponse loginResponse) {
        if (loginResponse.isSuccess()) {
            postAuth(loginResponse);
        } else {
            loginView.onFailedToLogin(AuthHelper.getErrorMessage(loginResponse.getMessages()));
        }
    }


    /**
     * The parameter is final so the callback can hand the first reply to validateAuthResponse for
     * the view and the token.
     */
    private void postAuth(final FreeLoginResponse loginResponse) {

        Call<AuthResponse> call = authInteractor.postAuth(loginResponse.getToken());
        call.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                if (response.isSuccessful()) {
                    validateAuthResponse(response.body(), loginResponse);
                } else {
                    loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
            }
        });
    }


    private void validateAuthResponse(AuthResponse response, FreeLoginResponse loginResponse) {
        // This path always passes false as the second argument. As in the other presenter, the
        // view is told before the token is saved.
        if (response.isAuthenticated() && response.isAllowedToWatch()) {
            loginView.onSuccessPhoneLoginAndAuth(loginResponse, false);
            SharedPrefsHelper.setAuthToken(loginResponse.getToken());
        } else {
            loginView.onFailedToLogin(AuthHelper.getErrorMessage(response.getMessage()));
        }
    }


}
