/*
 * Describes one track choice for a player renderer: the renderer, a group within its track groups,
 * the chosen track indexes in that group and an adaptive flag. Tracks compare by value, with index
 * arrays compared by content, and formats turns the stored indexes into the group's Format
 * objects.
 */
package tv.molotov.android.player.track

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray

class Track {
    var rendererType = 0
    var rendererIndex = 0
    var trackGroups: TrackGroupArray? = null
    var trackGroup: TrackGroup? = null
    var groupIndex = 0
    var trackIndexes: IntArray? = null
    var isAdaptive: Boolean = false
    var trackIndex = 0
    /**
     * Two tracks are equal only when every field matches and trackGroups, trackGroup and
     * trackIndexes are non-null on this side; the index arrays are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Track) {
            val track: Track = other
            return (rendererType == track.rendererType
                    && rendererIndex == track.rendererIndex
                    && trackGroups != null
                    && trackGroups == track.trackGroups
                    && trackGroup != null
                    && trackGroup == track.trackGroup
                    && groupIndex == track.groupIndex
                    && trackIndexes != null
                    && trackIndexes.contentEquals(track.trackIndexes)
                    && isAdaptive == track.isAdaptive
                    && trackIndex == track.trackIndex)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = rendererType
        result = 31 * result + rendererIndex
        result = 31 * result + (trackGroups?.hashCode() ?: 0)
        result = 31 * result + (trackGroup?.hashCode() ?: 0)
        result = 31 * result + groupIndex
        result = 31 * result + (trackIndexes?.contentHashCode() ?: 0)
        result = 31 * result + isAdaptive.hashCode()
        result = 31 * result + trackIndex
        return result
    }

    /**
     * Looks up each stored index in trackGroup, keeping order, so trackGroup must be set whenever
     * trackIndexes is; for example, indexes [2, 0] give the group's format 2 then format 0.
     */
    val formats: List<Format>
        get() {
            if (null == trackIndexes) {
                return emptyList()
            } else {
                val formats: MutableList<Format> = ArrayList(trackIndexes!!.size)
                trackIndexes!!.forEach { i -> formats.add(trackGroup!!.getFormat(i)) }
                return formats
            }
        }
}
