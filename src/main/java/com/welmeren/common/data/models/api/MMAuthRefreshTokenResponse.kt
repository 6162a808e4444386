/*
 * Gson model of a token refresh response; each property maps from the snake_case JSON key named in
 * its SerializedName annotation, with expiresIn parsed as a Long.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class MMAuthRefreshTokenResponse(
        @SerializedName("token_type")
        val tokenType: String, // token_type
        @SerializedName("expires_in")
        val expiresIn: Long,
        @SerializedName("access_token")
        val accessToken: String, // token
        @SerializedName("refresh_token")
        val refreshToken: String, // refresh token
        @SerializedName("device")
        val device: String // device
)
