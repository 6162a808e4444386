/*
 * Maps each string key to its period; data stays null when absent.
 */
package com.welmeren.common.data.models.api

data class NewIapResponse(
    val data: Map<String, NewIapPeriod>? = null
)
