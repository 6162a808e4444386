/*
 * Gson model of a referred user's name and sign-up time, with the time kept as the raw JSON
 * string.
 */
package com.welmeren.common.data.models.saasquatch

import com.google.gson.annotations.SerializedName

data class SaaSquatchReferralsUser(
    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("sign_up_at")
    val signUpAt: String
)
