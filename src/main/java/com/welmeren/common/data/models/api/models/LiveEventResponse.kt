/*
 * Wraps one optional LiveEventTile under the key event, null when absent.
 */
package com.welmeren.common.data.models.api.models

class LiveEventResponse (val event : LiveEventTile? = null)
