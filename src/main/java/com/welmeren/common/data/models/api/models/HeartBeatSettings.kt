/*
 * Groups the heartbeat enabled flag, interval and URL read from JSON; they default to off, zero
 * and an empty string.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

data class HeartBeatSettings(@SerializedName("enabled") var heartBeatEnabled: Boolean = false,
                             @SerializedName("interval") var heartBeatInterval: Int = 0,
                             @SerializedName("url") var hearBeatUrl: String = "" )
