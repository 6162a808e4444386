package tv.molotov.android.player.data

/**
 * What is shown about the stream being played.
 */
data class MltStreamMetadata(val title: String)
