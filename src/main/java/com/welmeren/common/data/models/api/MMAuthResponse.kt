package com.welmeren.common.data.models.api

/**
 * Carries per-field validation errors along with one overall message.
 */
data class MMAuthResponse(
        val errors: Errors, // validation errors by field
        val message: String // error message
)
