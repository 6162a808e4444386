/*
 * Holds one row of the live events list, either an event or a section header as chosen by
 * liveEventTileType. Constructor values are fixed apart from status, while the body's flags and
 * links are mutable and start null or false, so callers set them after construction.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.models.LiveEventStatus

import java.util.Date

class LiveEventItemUiModel(
    val id: String? = "",
    val title: String? = "",
    val subtitle: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val imageUrl: String? = null,
    val logoUrl: String? = "",
    var status: LiveEventStatus? = null,
    val category: String? = "",
    val startTime: Date? = null,
    val endTime: Date? = null,
    val tags: List<String>? = null,

    val liveEventTileType: LiveEventTileType = LiveEventTileType.EVENT
) {
    var badgeText: String? = null
    var licenseUrl: String? = null
    var watchUrl: String? = null
    var ctaLabel: String? = null
    var ctaUrl: String? = null
    var errorMessage: String? = null
    var live = false
    var upcoming = false
    var replayable = false
    var drm = false
    var featured = false
    var locked = false
    var favourite = false
    /**
     * Defaults to LIVE_EVENT even for header rows.
     */
    var tileType: TileType? = TileType.LIVE_EVENT
}
