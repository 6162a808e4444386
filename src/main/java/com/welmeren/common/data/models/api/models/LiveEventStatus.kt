/*
 * Pairs an optional state string with an optional display message, both nullable.
 */
package com.welmeren.common.data.models.api.models

class LiveEventStatus(val state: String? = null, val message: LiveEventStatusMessage? = null)
