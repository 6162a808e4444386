/*
 * Holds a heartbeat reply whose session_id JSON key fills sessionId.
 */
package com.welmeren.common.data.models.api.models.heartbeat

import com.google.gson.annotations.SerializedName

data class HeartBeatResponse(
    @SerializedName("session_id")
    val sessionId: String
)
