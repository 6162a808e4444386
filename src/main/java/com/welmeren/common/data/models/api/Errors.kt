/*
 * Holds validation error messages per field, each a list of strings.
 */
package com.welmeren.common.data.models.api

data class Errors(
    val email: List<String>,
    val password: List<String>
)
