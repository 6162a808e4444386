package com.welmeren.common.data.models.mmauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tokens the MM-auth web pages hand back after a login or registration. Serializable: the
 * login screen returns it in its result intent.
 */
public class MmAuthToken implements Serializable {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;
}
