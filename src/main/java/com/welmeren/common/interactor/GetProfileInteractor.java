/*
 * Fetches a user profile through an authentication API client and reports the outcome on a
 * caller-supplied Callback. The result arrives on exactly one of onSuccess or onError.
 */
package com.welmeren.common.interactor;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.result.UserProfile;

public class GetProfileInteractor {
    private final AuthenticationAPIClient authClient;

    public GetProfileInteractor(AuthenticationAPIClient authClient) {
        this.authClient = authClient;
    }

    public void fetchProfile(String token, Callback callback) {
        // A null token is rejected at once through onError with an IllegalArgumentException, and
        // no request is made. An empty string is not checked and goes to the client.
        if (token == null) {
            callback.onError(new IllegalArgumentException("Access token cannot be null"));
        } else {
            // userInfo builds the request and start runs it. The client's success and failure
            // results are forwarded unchanged to the caller's Callback.
            authClient.userInfo(token)
                    .start(new BaseCallback<UserProfile, AuthenticationException>() {
                        @Override
                        public void onSuccess(UserProfile userProfile) {
                            callback.onSuccess(userProfile);
                        }

                        @Override
                        public void onFailure(AuthenticationException e) {
                            callback.onError(e);
                        }
                    });
        }
    }

    public interface Callback {

        void onSuccess(UserProfile userProfile);

        void onError(Exception e);
    }
}
