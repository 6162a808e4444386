/*
 * Holds one program's metadata, time bounds, duration, grouped tracks and tracking, plus separate
 * audio and text track lists.
 */
package tv.molotov.android.player.data

data class MltProgramData(
    val metadata: MltStreamMetadata,
    val startBoundaryMs: Long,
    val endBoundaryMs: Long,
    val durationMs: Long,
    val tracks: List<MltGroupedTrack>,
    val defaultTrack: MltGroupedTrack?,
    val audioTracks: List<MltSingleTrack> = listOf(),
    val textTracks: List<MltSingleTrack> = listOf(),
    val tracking: MltTracking,
) {
    /**
     * Pairs the audio and text lists in a new object on each call.
     */
    fun getDissociatedTracks() = MltDissociatedTracks(audioTracks, textTracks)
}
