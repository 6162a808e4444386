/*
 * Sends the startup network requests and reports each outcome to the view. Each method enqueues an
 * asynchronous Retrofit call and answers through StartUpView callbacks. The calls cover the
 * start-up file, the region check, token auto-login, and the free-subscription check by device id
 * and model. The region check uses the geocheck URL from the start-up file held by TraceAppBase,
 * and the free-subscription check needs the view to be a Context.
 */
package com.fennozo.tv.presentation.activities.startup;

import android.content.Context;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.AuthInteractor;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.StartUpFile;
import com.lorrivex.common.data.model.TraceModel;
import com.lorrivex.common.data.model.auth_responses.AuthResponse;
import com.lorrivex.common.data.model.subscription.FreeSubscribeResponse;
import com.lorrivex.common.presentation.helpers.SharedPrefsHelper;
import com.fennozo.tv.presentation.helpers.DeviceHelperKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class StartUpPresenter {
    private StartUpView startUpView;
    private ContentInteractor contentInteractor;
    private AuthInteractor authInteractor;

    public StartUpPresenter(StartUpView startUpView) {
        this.startUpView = startUpView;
        contentInteractor = new ContentInteractor();
        authInteractor = new AuthInteractor();
    }

    public void fetchStartUpFile(String startUpUrl) {
        contentInteractor.fetchStartUpFile(startUpUrl).enqueue(new Callback<StartUpFile>() {
            @Override
            public void onResponse(Call<StartUpFile> call, Response<StartUpFile> response) {
                if (response.isSuccessful()) {
                    // Only a 2xx response is passed on. Other statuses produce no callback, and a
                    // transport failure goes to onServerError.
                    startUpView.onStartUpFileDataFetched(response.body());
                }
            }

            @Override
            public void onFailure(Call<StartUpFile> call, Throwable t) {
                startUpView.onServerError();
                Timber.e(t, t.getMessage());
            }
        });
    }

    /**
     * Only a 2xx response is validated. HTTP errors and transport failures are reported as a
     * failed auto-login.
     */
    public void postAuth(String token) {
        Call<AuthResponse> authCall = authInteractor.postAuth(token);
        authCall.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                if (response.isSuccessful()) {
                    validateAuthResponse(response.body(), token);
                } else {
                    startUpView.onFailedAutoLogin();
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                startUpView.onFailedAutoLogin();
                Timber.e(t, t.getMessage());
            }
        });
    }

    private void validateAuthResponse(AuthResponse body, String token) {
        // Auto-login succeeds only when the body says the user is both authenticated and allowed
        // to watch, and only then is the token stored.
        if (body.isAuthenticated() && body.isAllowedToWatch()) {
            startUpView.onSuccessAutoLogin();
            SharedPrefsHelper.setAuthToken(token);
        } else {
            startUpView.onFailedAutoLogin();
        }
    }

    public void geoCheck() {
        StartUpFile startUpFile = TraceAppBase.getStartUpFile();
        String geocheckUrl = startUpFile.getGeocheck();
        Call<TraceModel> call = contentInteractor.getTraceModel(geocheckUrl);
        call.enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> response) {
                // Any exception while reading the response, such as a missing body, counts as a
                // failed region check.
                try {
                    // A non-2xx status and a false allowed flag both lead to
                    // onGeoLocationNotValid, as does a network failure.
                    if (response.isSuccessful() && response.body().getResponse().isAllowed()) {
                        startUpView.onGeoLocationValid();
                    } else {
                        startUpView.onGeoLocationNotValid();
                    }
                } catch (Exception e) {
                    startUpView.onGeoLocationNotValid();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                startUpView.onGeoLocationNotValid();
            }
        });
    }

    public void freeSubscriptionCheck() {
        // The view is cast to Context to read the device id, so it must be an Android Context such
        // as the start-up activity.
        String deviceID = DeviceHelperKt.getDeviceID((Context) startUpView);
        String deviceModel = DeviceHelperKt.getDeviceModel();
        Call<FreeSubscribeResponse> call = authInteractor.checkFreeSubscription(deviceID, deviceModel);
        call.enqueue(new Callback<FreeSubscribeResponse>() {
            @Override
            public void onResponse(Call<FreeSubscribeResponse> call, Response<FreeSubscribeResponse> response) {
                // A null body or a non-2xx status produces no callback, while a network failure
                // reports onFreeSubscriptionCheckFailed.
                if (response.body() != null && response.isSuccessful()) {
                    startUpView.onFreeSubscriptionCheck(response.body().isFreeUser(), response.body().isRegistered());
                }
            }

            @Override
            public void onFailure(Call<FreeSubscribeResponse> call, Throwable t) {
                startUpView.onFreeSubscriptionCheckFailed();
            }
        });
    }
}
