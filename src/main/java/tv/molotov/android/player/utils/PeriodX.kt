/*
 * Detects ad periods by checking the first representation's base URL for a fixed ad path.
 */
package tv.molotov.android.player.utils

import com.google.android.exoplayer2.source.dash.manifest.Period

private const val AD_BASE_URL = "molotov.tv/pubs"

/**
 * A period with no adaptation sets or representations counts as non-ad.
 */
fun Period.isAd(): Boolean =
    adaptationSets.firstOrNull()?.representations?.firstOrNull()?.baseUrl?.contains(AD_BASE_URL) ?: false
