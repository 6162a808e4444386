/*
 * Signs a user in for a LoginView in two asynchronous Retrofit steps: a credential or Facebook
 * login request, then a second auth request that sends the token from the first reply. Each
 * callback either moves the chain on or reports one message to the view, so each path ends in a
 * single view callback. The isFacebookLogin flag is the only state shared between the steps. It is
 * set by the Facebook entry point and passed to the view on success.
 */
package com.fennozo.tv.presentation.activities.login;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.AuthInteractor;
import com.lorrivex.common.data.model.auth_responses.AuthResponse;
import com.lorrivex.common.data.model.auth_responses.LoginResponse;
import com.lorrivex.common.data.model.request_params.LoginCredentials;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.fennozo.tv.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {

    private AuthInteractor authInteractor;
    private LoginView loginView;
    /**
     * Only loginWithFacebookToken sets this, and nothing here resets it, so it stays true for any
     * later call on the same presenter instance.
     */
    private boolean isFacebookLogin;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
        authInteractor = new AuthInteractor();
    }

    /**
     * Returns at once. The outcome arrives later through loginView on the thread Retrofit uses for
     * callbacks, which on Android is the main thread by default.
     */
    public void login(LoginCredentials loginCredentials) {

        Call<LoginResponse> call = authInteractor.login(loginCredentials);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                // isSuccessful means an HTTP 2xx status. Other statuses, and transport errors in
                // onFailure, both give the generic unknown_error text. Only a 2xx body goes on to
                // the application-level check.
                if (response.isSuccessful()) {
                    validateLoginResponse(response.body());
                } else {
                   loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
            }
        });

    }

    /**
     * A 2xx reply can still carry isSuccess false. In that case the server's messages are turned
     * into display text by AuthHelper.getErrorMessage and the chain stops before postAuth.
     */
    private void validateLoginResponse(LoginResponse loginResponse) {
        if (loginResponse.isSuccess()) {
            postAuth(loginResponse);
        } else {
            loginView.onFailedToLogin(AuthHelper.getErrorMessage(loginResponse.getMessages()));
        }
    }


    /**
     * The parameter is final so the anonymous callback can pass the first reply on to
     * validateAuthResponse, which needs it for the view and for the token.
     */
    private void postAuth(final LoginResponse loginResponse) {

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


    private void validateAuthResponse(AuthResponse response, LoginResponse loginResponse) {
        // Both flags must hold. An authenticated account that is not allowed to watch is still
        // reported as a failure, using the AuthResponse's single message.
        if (response.isAuthenticated() && response.isAllowedToWatch()) {
            // The view is notified before the token is written through
            // SharedPrefsHelper.setAuthToken, so the write happens after the view callback
            // returns.
            loginView.onSuccessLoginAndAuth(loginResponse, isFacebookLogin);
            SharedPrefsHelper.setAuthToken(loginResponse.getToken());
        } else {
            loginView.onFailedToLogin(AuthHelper.getErrorMessage(response.getMessage()));
        }
    }


    /**
     * Same chain as login, but it starts with loginFacebook. It checks isSuccess itself and sets
     * the flag just before validateLoginResponse, which repeats that check, so
     * validateAuthResponse reports a Facebook login.
     */
    public void loginWithFacebookToken(LoginCredentials creds) {
        Call<LoginResponse> call = authInteractor.loginFacebook(creds);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        if (loginResponse.isSuccess()) {
                            isFacebookLogin = true;
                            validateLoginResponse(response.body());
                        } else {
                            loginView.onFailedToLogin(AuthHelper.getErrorMessage(response.body().getMessages()));
                        }
                    } else {
                        loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
                    }
                }

                @Override
                public void onFailure (Call < LoginResponse > call, Throwable t) {
                    loginView.onFailedToLogin(TraceAppBase.getContext().getResources().getString(R.string.unknown_error));
                }
            }

        );
    }
}
