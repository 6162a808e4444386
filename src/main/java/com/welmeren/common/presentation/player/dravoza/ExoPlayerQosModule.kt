/*
 * Bridges ExoPlayer callbacks to a Dravoza QoS module. The constructor registers the instance as a
 * listener on the given player. After that, state changes, processed seeks, errors and track
 * changes are turned into QosModule calls. The remaining callbacks are left empty.
 */
package com.welmeren.common.presentation.player.dravoza

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.QosModule

typealias ExoEventListener = Player.EventListener

// Forwards ExoPlayer events to the Dravoza QoS module
class ExoPlayerQosModule(exoPlayer: ExoPlayer) : QosModule(), ExoEventListener {

    /**
     * Registration happens in the constructor, so events arrive from the moment the module exists.
     * The player itself is not kept as a field.
     */
    init {
        exoPlayer.addListener(this)
    }

    /**
     * This and the other empty overrides only satisfy the listener interface. None of these events
     * reach the QoS module.
     */
    override fun onPlaybackParametersChanged(playbackState: PlaybackParameters) {
    }

    override fun onLoadingChanged(loadingState: Boolean) {
    }

    override fun onRepeatModeChanged(code: Int) {
    }

    /**
     * Reports every error.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        // Only the fact that an error happened is passed on. The exception is not forwarded.
        playbackErrorOccurred()
    }

    override fun onSeekProcessed() {
        // Each processed seek reports SEEKING once, apart from the state changes sent through
        // onPlayerStateChanged.
        playbackStateChange(PlaybackState.SEEKING)
    }

    override fun onTimelineChanged(timeline: Timeline, extra: Any?, code: Int) {
    }

    override fun onPositionDiscontinuity(repeatMode: Int) {
    }

    /**
     * The Boolean argument matters only in STATE_READY. There, true reports PLAYING and false
     * reports PAUSING, so a ready player that isn't set to play yields PAUSING. Any trackState
     * value outside the four listed cases reports nothing.
     */
    override fun onPlayerStateChanged(fileState: Boolean, trackState: Int) {
        when (trackState) {
            Player.STATE_BUFFERING -> {
                this.playbackStateChange(PlaybackState.BUFFERING)
            }
            Player.STATE_IDLE -> {
                this.playbackStateChange(PlaybackState.IDLE)
            }
            Player.STATE_READY -> {
                this.playbackStateChange(
                        if (fileState) PlaybackState.PLAYING
                        else PlaybackState.PAUSING)
            }
            Player.STATE_ENDED -> {
                this.playbackStateChange(PlaybackState.ENDED)
            }
        }
    }

    /**
     * Every call counts as a track switch, even when the tracks are unchanged.
     */
    override fun onTracksChanged(mockTracker: TrackGroupArray, trackGroupArray: TrackSelectionArray) {
        trackSwitchOccurred()
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }


}
