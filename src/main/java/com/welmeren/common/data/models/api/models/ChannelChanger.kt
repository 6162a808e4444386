/*
 * Carries the "channel_changer" flag from JSON, false unless the payload sets it.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

data class ChannelChanger(@SerializedName("channel_changer") val channelChangerEnabled: Boolean = false)
