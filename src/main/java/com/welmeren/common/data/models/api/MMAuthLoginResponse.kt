package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class MMAuthLoginResponse(
        @SerializedName("access_token")
        val accessToken: String, // access token
        @SerializedName("expires_at")
        val expiresAt: String, // date when the new token will expire
        @SerializedName("message")
        val message: String, // notification message
        @SerializedName("token_type")
        val tokenType: String // token_type
)
