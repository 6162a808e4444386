package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * One subscription product of the entitlement service, with the plans it is sold under. Every
 * parameter has a default, so Gson can build it through the no-arg constructor.
 */
data class NewIap(
    val uuid: String? = "",
    val name: String? = "",
    @SerializedName("shortname")
    val shortName: String? = "",
    @SerializedName("background_image")
    val backgroundImage: String? = "",
    val features: List<String>? = null,
    @SerializedName("features_title")
    val featuresTitle: String? = "",
    @SerializedName("features_subtitle")
    val featuresSubtitle: String? = "",
    @SerializedName("features_image")
    val featuresImage: String? = "",
    val disclaimer: String? = "",
    val plans: List<NewIapPlan>? = null
)
