/*
 * Internal player contract that exposes its MltPlayerView, loads a stream, updates program data,
 * resumes display and finally releases.
 */
package tv.molotov.android.player.mltplayer

import tv.molotov.android.player.data.MltProgramData
import tv.molotov.android.player.data.MltStreamData
import tv.molotov.android.player.view.MltPlayerView

internal interface MltPlayer {

    val mltPlayerView: MltPlayerView

    fun load(streamData: MltStreamData)
    fun updateProgramData(programData: MltProgramData)

    fun onResumeDisplay()

    fun release()
}
