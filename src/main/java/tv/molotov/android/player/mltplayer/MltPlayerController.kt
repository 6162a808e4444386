/*
 * Public playback control: play and pause, relative and absolute seeks, jumps to the start or the
 * live point, and listing and choosing audio and subtitle tracks.
 */
package tv.molotov.android.player.mltplayer

import tv.molotov.android.player.data.MltDissociatedTracks
import tv.molotov.android.player.data.MltGroupedTrack
import tv.molotov.android.player.data.MltSingleTrack

interface MltPlayerController {

    fun play()

    fun pause()

    fun forward(timeInMilliSeconds: Long = DEFAULT_FORWARD_SEEK_TIME)

    fun rewind(timeInMilliSeconds: Long = DEFAULT_REWIND_SEEK_TIME)

    fun seekToStart()

    fun seekToLive()

    fun seekTo(targetPositionMs: Long, seekOverPeriod: Boolean)

    fun selectAudioTrack(track: MltSingleTrack)

    fun selectSubtitleTrack(track: MltSingleTrack)

    fun switchTrack(track: MltGroupedTrack)

    fun getDissociatedTracks(): MltDissociatedTracks

    fun getAudioTracks(): List<MltGroupedTrack>

    fun getSubtitleTracks(): List<MltGroupedTrack>

    fun getAllTracks(): List<MltGroupedTrack>

    companion object {

        // The defaults are in milliseconds: 30000 is a 30 s forward step and 10000 is a 10 s
        // rewind step, used when forward or rewind get no argument.
        const val DEFAULT_FORWARD_SEEK_TIME = 30000L
        const val DEFAULT_REWIND_SEEK_TIME = 10000L
    }
}
