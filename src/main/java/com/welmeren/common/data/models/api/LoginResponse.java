/*
 * Login result. The unannotated fields success, token, messages and subscribed match JSON keys of
 * the same name.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

@SuppressWarnings("unused")
public class LoginResponse {

    private boolean success;
    private String token;
    /**
     * Starts as "0" and keeps that value when the response has no messages key.
     */
    private String messages = "0";
    @SerializedName("plan_code")
    private String planCode;
    @SerializedName("account_code")
    private String accountCode;
    private String subscribed;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Only the token goes through Utils.nullToEmpty. The other getters return fields as stored, so
     * they may be null.
     */
    public String getToken() {
        return Utils.nullToEmpty(token);
    }

    public String getMessages() {
        return messages;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getSubscribed() {
        return subscribed;
    }
}
