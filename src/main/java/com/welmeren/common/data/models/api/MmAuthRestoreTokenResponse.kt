/*
 * Gson fills these fields from a token reply by key, without enforcing Kotlin non-null types, so
 * an absent key leaves a field null.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class MmAuthRestoreTokenResponse(
  @SerializedName("token_type")
  val tokenType: String,
  @SerializedName("expires_in")
  val expiresIn: Long,
  @SerializedName("access_token")
  val accessToken: String,
  @SerializedName("refresh_token")
  val refreshToken: String,
  @SerializedName("device")
  val device: String
)
