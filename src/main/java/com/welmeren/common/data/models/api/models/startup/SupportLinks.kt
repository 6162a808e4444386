/*
 * Maps the JSON keys forgot_password and support onto renamed nullable properties; callers must
 * handle null.
 */
package com.welmeren.common.data.models.api.models.startup

import com.google.gson.annotations.SerializedName

data class SupportLinks(
    @SerializedName("forgot_password")
    val forgotPasswordUrl: String?,

    @SerializedName("support")
    val supportEmail: String?
)
