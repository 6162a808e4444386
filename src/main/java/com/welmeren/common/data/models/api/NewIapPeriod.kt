/*
 * Holds one period's entitlement list; absent keys keep their defaults, since every parameter has
 * one.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class NewIapPeriod(
    @SerializedName("display_order")
    val displayOrder: Int? = 0,
    @SerializedName("entitlements")
    val iaps: List<NewIap>? = null
)
