/*
 * Maps three per-platform minimum app version numbers from JSON into mutable ints, each defaulting
 * to zero when its key is missing.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

data class MinimumAppVersionSettings(@SerializedName("minimum_app_version_amazon_fire_tv") var minVersionFireTv: Int = 0,
                                     @SerializedName("minimum_app_version_android_tv") var minVersionGoogleTv: Int = 0,
                                     @SerializedName("minimum_app_version_android") var minVersionAndroidMobile: Int = 0)
