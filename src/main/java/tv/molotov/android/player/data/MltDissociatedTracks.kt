/*
 * Holds a stream's audio and subtitle tracks as two separate lists.
 */
package tv.molotov.android.player.data

data class MltDissociatedTracks(
        val audioTracks: List<MltSingleTrack>,
        val subtitleTracks: List<MltSingleTrack>
)
