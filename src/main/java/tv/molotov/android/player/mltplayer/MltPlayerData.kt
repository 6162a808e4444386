/*
 * Player state snapshot holding stream data and the current Timeline window with its index.
 */
package tv.molotov.android.player.mltplayer

import com.google.android.exoplayer2.Timeline
import tv.molotov.android.player.data.MltStreamData

internal data class MltPlayerData(
    var streamData: MltStreamData,
    var currentWindowIndex: Int,
    val currentWindow: Timeline.Window,
    val programUpdateOnly: Boolean = false
) {

    /**
     * Live means the current window is dynamic.
     */
    val isLiveStream get() = currentWindow.isDynamic
}
