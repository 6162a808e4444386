/*
 * Tracks playback heartbeat sessions on a server whose base URL is given at runtime. init builds
 * the Retrofit service; it must run with a non-empty URL before the session calls, which otherwise
 * log a warning and return an empty stream or do nothing. startSession opens a session and stores
 * its id, updateSession extends a session given by the caller, and stopSession closes the stored
 * one. The stored session id is the state shared between startSession and stopSession.
 */
package com.welmeren.common.data.repositories;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.HeartBeatDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.heartbeat.HeartBeatResponse;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

import timber.log.Timber;

public class HeartBeatRepository {
    private static final String TAG = HeartBeatRepository.class.getSimpleName();

    private HeartBeatDataSource heartBeatDataSource;

    private final Retrofit.Builder retrofitBuilder;
    private final SharedPrefDataSource sharedPrefDataSource;
    private final ResourceProvider resourceProvider;
    /**
     * Empty until startSession emits; stopSession refuses to run while it is empty. Stopping does
     * not clear it, so a second stopSession sends the same id again.
     */
    private String sessionId = "";

    public HeartBeatRepository(Retrofit.Builder retrofitBuilder,
                               SharedPrefDataSource sharedPrefDataSource,
                               ResourceProvider resourceProvider) {
        this.retrofitBuilder = retrofitBuilder;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.resourceProvider = resourceProvider;
    }

    /**
     * An empty URL leaves any service built earlier in place. The shared builder keeps the last
     * base URL set on it.
     */
    public void init(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            Retrofit retrofit = retrofitBuilder
                    .baseUrl(baseUrl)
                    .build();
            heartBeatDataSource = retrofit.create(HeartBeatDataSource.class);
        }
    }

    public Observable<String> startSession(String apikey, String deviceId, String deviceModel, long seconds) {
        if (heartBeatDataSource == null) {
            Timber.tag(TAG)
                    .w("Unable to start HeartBeat session. Have you called init()?");
            return Observable.empty();
        }

        // Without a stored user id the stream completes without emitting and no request is sent.
        if (TextUtils.isEmpty(sharedPrefDataSource.getUserId())) {
            return Observable.empty();
        }

        return this.heartBeatDataSource
                .getSession(this.sharedPrefDataSource.getUserId(),
                        resourceProvider.getString(R.string.client_auth_id),
                        apikey,
                        deviceId,
                        deviceModel,
                        seconds)
                .map(HeartBeatRepository::extractSessionId)
                .doOnNext(this::setSessionId);
    }

    private static String extractSessionId(APIResponse<HeartBeatResponse> response) throws Exception {
        return response.getResponse().getSessionId();
    }

    private void setSessionId(String sessionId) throws Exception {
        this.sessionId = sessionId;
    }

    public Observable<APIResponse<Object>> updateSession(String sessionId,
                                                         long seconds) {
        if (heartBeatDataSource == null) {
            Timber.tag(TAG)
                    .w("Unable to update HeartBeat session. Have you called init()?");
            return Observable.empty();
        }
        // Sends the id passed in, not the stored one.
        return heartBeatDataSource.updateSession(
                resourceProvider.getString(R.string.client_auth_id),
                sessionId,
                seconds);
    }

    public void stopSession() {
        if (heartBeatDataSource == null) {
            Timber.tag(TAG)
                    .w("Unable to stop HeartBeat session. Have you called init()?");
            return;
        }

        if (TextUtils.isEmpty(sessionId)) {
            Timber.tag(TAG).w("Unable to stop HeartBeat session, the session id is empty.");
            return;
        }

        // Fire-and-forget on the io scheduler; the result is only logged. The callbacks log the
        // stored id as it is when they run.
        this.heartBeatDataSource.stopSession(
                resourceProvider.getString(R.string.client_auth_id),
                sessionId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSessionStopped, this::onStopSessionError);
    }

    private void onSessionStopped(APIResponse response) throws Exception {
        Timber.d("Session stopped: " + sessionId);
    }

    private void onStopSessionError(Throwable throwable) throws Exception {
        Timber.d("Failed to stop session " + sessionId);
        throwable.printStackTrace();
    }
}
