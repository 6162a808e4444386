/*
 * Reads the play-next flag and its countdown value from JSON, defaulting to disabled and zero.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

data class PlayNext(@SerializedName("play_next") val playNextEnabled: Boolean = false,
                    @SerializedName("play_next_countdown") val playNextCountdown: Int = 0)
