/*
 * Holds the stored details of one offline download: its ids, progress, license and playback
 * position. It can also turn its optional JSON list of selected tracks into ExoPlayer StreamKey
 * objects.
 */
package tv.molotov.android.player.download

import com.google.android.exoplayer2.offline.StreamKey
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import tv.molotov.android.player.utils.jsonSerializer

data class DownloadData(
    val uid: String,
    var uri: String,
    val type: String,
    val serializedTrackKeys: String? = null,
    val state: Int = -1,
    val downloadPercentage: Float = 0f,
    val downloadedBytes: Long = -1,

    val serializedAssetResponse: String,
    val licenseKeySetId: String,
    val expiresAtMillis: Long,
    val lastPlaybackPosition: Long = 0L,
    val playbackWindowDurationSeconds: Long = 0L,
    val updatedAt: Long = System.currentTimeMillis()
) {
    @ExperimentalSerializationApi
    fun getOfflineStreamKeys(): List<StreamKey> {
        // If serializedTrackKeys is null, the function returns an empty list at once. A string
        // that is not valid JSON for an array of keys makes decodeFromString throw instead.
        val keys = serializedTrackKeys?.let {
            jsonSerializer.decodeFromString<Array<FlattenTrackKey>>(it)
        } ?: return emptyList()

        // StreamKey takes period, group and track, which differs from the order the fields are
        // declared in. For example, {"groupIndex":2,"periodIndex":0,"trackIndex":1} becomes
        // StreamKey(0, 2, 1).
        return keys.map { StreamKey(it.periodIndex, it.groupIndex, it.trackIndex) }
    }

    /**
     * Each index defaults to 0, so a JSON entry that lacks one of the keys decodes with index 0
     * for it.
     */
    @Serializable
    private class FlattenTrackKey {
        var groupIndex = 0
        var periodIndex = 0
        var trackIndex = 0
    }

}
