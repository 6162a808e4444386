/*
 * Describes one plan as parsed by Gson. Because every parameter has a default, Kotlin supplies a
 * no-arg constructor, so keys missing from the JSON keep these defaults, while explicit JSON nulls
 * still become null.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

data class NewIapPlan(
    val uuid: String? = "",
    val name: String? = "",
    @SerializedName("shortname")
    val shortName: String? = "",
    val description: String? = "",
    @SerializedName("external_id")
    val externalId: String? = "",
    val disclaimer: String? = "",
    val period: String? = "",
    val trial: Int? = null,
    @SerializedName("trial_period")
    val trialPeriod: String? = "",
    val price: Int? = null,
    @SerializedName("currency_code")
    val currencyCode: String? = "",
    @SerializedName("currency_symbol")
    val currencySymbol: String? = ""
)
