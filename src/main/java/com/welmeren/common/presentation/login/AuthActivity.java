/*
 * Callbacks a host screen implements to receive auth outcomes: a token after register or login,
 * logout, errors and a picked plan SKU.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.data.models.mmauth.MmAuthToken;

public interface AuthActivity {
    void onRegisterSuccess(MmAuthToken mmAuthToken);

    void onLoginSuccess(MmAuthToken mmAuthToken);

    void onLogout();

    void onError(Throwable throwable);

    void onPlanPicked(String planSku);
}
