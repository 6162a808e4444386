package tv.molotov.android.player.track

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.MimeTypes

import tv.molotov.android.player.data.MltGroupedTrack

/**
 * Utils class to help track formatting conversions
 */
object TrackUtils {
    private const val LANG_KEY_AD = "it"

    /**
     * @param trackSelections to get the selected formats
     * @return a MLT grouped track
     */
    private fun createMltTrackBySelection(
        trackSelections: TrackSelectionArray
    ): MltGroupedTrack {
        // Both codes start empty, so a missing audio or text selection compares as "" rather than
        // null.
        val mltTrack = MltGroupedTrack()
        mltTrack.subtitleTrackCode = ""
        mltTrack.audioTrackCode = ""

        // The last selection is not taken into account
        val trackLength = trackSelections.length - 1
        // At least two selections are needed to read anything. With three selections, only indexes
        // 0 and 1 are read.
        if (trackLength > 0) {
            for (i in 0 until trackLength) {
                val trackSelection = trackSelections[i] as? ExoTrackSelection
                // A null selection gives a null mime type, which is neither audio nor text, so no
                // code is changed.
                setFormatToMltTrack(
                    trackSelection?.selectedFormat, mltTrack
                )
            }
        }
        return mltTrack
    }

    /**
     * Update the input MltTrack with the language contained in the format,
     * as audio or subtitle code depending on its mime type
     */
    private fun setFormatToMltTrack(
        format: Format?,
        mltTrack: MltGroupedTrack
    ) {
        // A format without a language yields "", matching an available track whose formatted code
        // is empty.
        var mltTrackLang = format?.language
        if (mltTrackLang == null)
            mltTrackLang = ""
        // A later selection of the same type overwrites the code set by an earlier one.
        if (MimeTypes.isAudio(format?.sampleMimeType)) {
            mltTrack.audioTrackCode = mltTrackLang
        } else if (MimeTypes.isText(format?.sampleMimeType)) {
            mltTrack.subtitleTrackCode = mltTrackLang
        }
    }

    /**
     * @param trackSelections as selected by the player
     * @param mltTracks       as provided by the flow.
     * @return the selected MltTrack based on the selectedTracks comparison with availableTracks
     */
    fun findSelectedMltTrack(
        trackSelections: TrackSelectionArray, mltTracks: List<MltGroupedTrack>
    ): MltGroupedTrack? {
        // Returns the first entry in list order whose formatted audio and subtitle codes both
        // match case-sensitively, or null if none match.
        val selectedTracks = createMltTrackBySelection(
            trackSelections
        )
        for (availableTrack in mltTracks) {
            if (selectedTracks.formattedAudioTrackCode.equals(availableTrack.formattedAudioTrackCode, ignoreCase = false)
                && selectedTracks.formattedSubtitleTrackCode.equals(availableTrack.formattedSubtitleTrackCode, ignoreCase = false)
            ) {
                return availableTrack
            }
        }
        return null
    }
}
