package com.welmeren.common.data.models.api.models.bfbs;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the session renewal: the device, the account and the login token to renew.
 */
public class BfbsRenewSessionRequest {

    @SerializedName("client_auth_id")
    private final String clientAuthId;

    @SerializedName("account_code")
    private final String accountCode;

    @SerializedName("login_token")
    private final String loginToken;

    public BfbsRenewSessionRequest(String clientAuthId, String accountCode, String loginToken) {
        this.clientAuthId = clientAuthId;
        this.accountCode = accountCode;
        this.loginToken = loginToken;
    }
}
