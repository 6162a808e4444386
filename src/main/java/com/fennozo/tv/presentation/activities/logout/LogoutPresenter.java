/*
 * Ends the session using the auth token stored in SharedPrefsHelper. On a 2xx reply whose body
 * reports success, it tells the view and then overwrites the stored token with a fixed marker
 * string. Any other outcome reports failure and leaves the token as it was.
 */
package com.fennozo.tv.presentation.activities.logout;

import com.lorrivex.common.data.interactors.AuthInteractor;
import com.lorrivex.common.data.model.auth_responses.LogoutResponse;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutPresenter {

    private AuthInteractor interactor;
    private LogoutView logoutView;

    public LogoutPresenter(LogoutView logoutView) {
        interactor = new AuthInteractor();
        this.logoutView = logoutView;
    }

    public void logout() {
        Call<LogoutResponse>  call = interactor.logout(SharedPrefsHelper.getAuthToken());
        call.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                // Both HTTP success and the body's own flag are required before logout counts as
                // done.
                if(response.isSuccessful() && response.body().isSuccess()) {
                    logoutView.onLogoutSuccess();
                    // The token is replaced by a marker instead of being cleared. This runs only
                    // after onLogoutSuccess has returned.
                    SharedPrefsHelper.setAuthToken("USER_LOGGED_OUT_FLAG");
                } else {
                    logoutView.onLogoutFailure();
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                logoutView.onLogoutFailure();
            }
        });
    }


}
