/*
 * Pairs an audio and a subtitle language code under a display label, and exposes both codes after
 * Iso normalization.
 */
package tv.molotov.android.player.data

import tv.molotov.android.player.utils.Iso

data class MltGroupedTrack(
    var audioTrackCode: String? = null,
    var subtitleTrackCode: String? = null,
    var label: String? = null,
    private val shortLabel: String? = null
) {
    /**
     * Recomputed on every read, so it follows later changes to the mutable audioTrackCode.
     */
    val formattedAudioTrackCode: String?
        get() = Iso.normalizeLanguageCode(audioTrackCode)

    val formattedSubtitleTrackCode: String?
        get() = Iso.normalizeLanguageCode(subtitleTrackCode)
}
