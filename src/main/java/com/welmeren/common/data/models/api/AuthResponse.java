/*
 * Result of an authentication check, read from JSON keys named by the annotations.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class AuthResponse {
    @SerializedName("authenticated")
    private boolean authenticated;
    /**
     * The JSON key "message" fills the field named authCode. "0" is its starting value and is what
     * getAuthCode returns when the key is absent.
     */
    @SerializedName("message")
    private String authCode = "0";
    /**
     * The keys account_code and plan_code land in the two fields below, and both are read through
     * Utils.nullToEmpty.
     */
    @SerializedName("account_code")
    private String recurlyCode;
    @SerializedName("plan_code")
    private String webPlanCode;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getWebPlanCode() {
        return Utils.nullToEmpty(webPlanCode);
    }

    public String getRecurlyCode() {
        return Utils.nullToEmpty(recurlyCode);
    }
}
