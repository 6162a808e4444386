/*
 * Gson model of a free-subscription reply. The JSON keys "success" and "device_registered" fill
 * isFreeUser and isRegistered.
 */
package com.lorrivex.common.data.model.subscription

import com.google.gson.annotations.SerializedName

data class FreeSubscribeResponse(
        @SerializedName("success")
        var isFreeUser: Boolean,
        @SerializedName("device_registered")
        var isRegistered: Boolean)
