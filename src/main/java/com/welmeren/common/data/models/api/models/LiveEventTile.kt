/*
 * Extends Tile with nullable live event text fields, a uvid and a replaceable status.
 */
package com.welmeren.common.data.models.api.models

class LiveEventTile(
    val subtitle: String? = null,
    val description: String? = null,
    val uvid: String? = null,
    val venue: String? = null,
    var status: LiveEventStatus? = null
) : Tile()
