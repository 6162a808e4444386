/*
 * Holds an optional title and subtitle for a live event status message.
 */
package com.welmeren.common.data.models.api.models

class LiveEventStatusMessage(val title: String? = null, val subtitle: String? = null)
