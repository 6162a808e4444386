/*
 * Holds only the four device descriptors, under the same snake_case keys as the login body, for a
 * session check request.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

class MmAuthCheckSessionBody(
  @SerializedName("device_type")
  private val deviceType: String,
  @SerializedName("device_identifier")
  private val deviceIdentifier: String,
  @SerializedName("device_name")
  private val deviceName: String,
  @SerializedName("device_version")
  private val deviceVersion: String
)
