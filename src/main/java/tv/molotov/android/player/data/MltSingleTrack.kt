/*
 * Describes one single track by a code and two labels.
 */
package tv.molotov.android.player.data

import tv.molotov.android.player.utils.Iso

data class MltSingleTrack(
    val code: String,
    val shortLabel: String,
    val label: String,
) {
    /**
     * Falls back to the raw code when normalizing returns null.
     */
    val formattedTrackCode: String
        get() = Iso.normalizeLanguageCode(code) ?: code
}
