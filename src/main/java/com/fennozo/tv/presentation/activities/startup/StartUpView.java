/*
 * Callbacks the start-up presenter uses to report each step: start-up file, region check,
 * auto-login, free-subscription state and a permission denial with do-not-ask-again.
 */
package com.fennozo.tv.presentation.activities.startup;

import com.lorrivex.common.data.model.StartUpFile;
import com.fennozo.tv.presentation.base.BaseView;

public interface StartUpView extends BaseView {
    void onGeoLocationValid();

    void onGeoLocationNotValid();

    void onSuccessAutoLogin();

    void onFailedAutoLogin();

    void onStartUpFileDataFetched(StartUpFile response);

    void onUserDenyPermissionWithDoNotAskAgain();

    void onFreeSubscriptionCheck(boolean isFreeUser, boolean isRegistered);

    void onFreeSubscriptionCheckFailed();
}
