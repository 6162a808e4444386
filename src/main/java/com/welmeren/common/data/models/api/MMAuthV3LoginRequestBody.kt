/*
 * Carries login credentials plus four device descriptors that Gson writes to JSON; unannotated
 * fields keep their property names as keys, annotated ones use snake_case keys.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

class MMAuthV3LoginRequestBody(
  private val username: String,
  private val password: String,
  @SerializedName("device_type")
  private val deviceType: String,
  @SerializedName("device_identifier")
  private val deviceIdentifier: String,
  @SerializedName("device_name")
  private val deviceName: String,
  @SerializedName("device_version")
  private val deviceVersion: String
)
