/*
 * Translates ExoPlayer callbacks into player events sent through the event collector, and keeps
 * the shared player data and the progression job in step with the timeline. Playback state, the
 * playing flag and errors map to MltPlayerState values, while track changes and DASH period
 * changes become their own events. A position discontinuity of reason 2 sets a flag, so the next
 * non-empty timeline change sends the period a second time and then clears the flag. Timeline
 * changes also copy the current window into the player data and restart the progression broadcast
 * once its job has stopped.
 */
package tv.molotov.android.player.adapter

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import kotlinx.coroutines.flow.Flow
import tv.molotov.android.player.event.EventCollector
import tv.molotov.android.player.event.EventCollector.PlayerEvent
import tv.molotov.android.player.mltplayer.MltPlayerData
import tv.molotov.android.player.mltplayer.MltPlayerDataState
import tv.molotov.android.player.progression.MltProgressionDelegate
import tv.molotov.android.player.states.MltPlayerState
import tv.molotov.android.player.track.TrackUtils
import tv.molotov.android.player.utils.getMltPeriod

/**
 * Manages the listening of the ExoPlayer events.
 */
internal class ExoPlayerEventListener(
    playerDataFlow: Flow<MltPlayerData>,
    private val eventCollector: EventCollector,
    private val progressionDelegate: MltProgressionDelegate,
    private val exoPlayer: ExoPlayer
) : Player.EventListener {

    /**
     * Wraps the incoming data flow; its mltPlayerData is read below for the current window and for
     * the program tracks.
     */
    val mltPlayerDataState = MltPlayerDataState(playerDataFlow)

    // Set on a position discontinuity of reason 2, so the period is notified again on the next timeline change
    private var shouldSendPeriod = false


    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)

        // An empty timeline has no window at the current index, so nothing below runs, and a
        // pending period notice waits for a later non-empty change.
        if (timeline.isEmpty) return

        if (shouldSendPeriod) {
            notifyPeriod()
            shouldSendPeriod = false
        }

        // Fills the data's own currentWindow object in place with the timeline window at its
        // currentWindowIndex.
        with(mltPlayerDataState.mltPlayerData) {
            timeline.getWindow(currentWindowIndex, currentWindow)
        }

        // relaunch progression if over
        if (progressionDelegate.progressionJob?.isActive == false) {
            // Restarts only when a job exists and is no longer active; a null job gives null ==
            // false, which is false, so no broadcast starts.
            progressionDelegate.broadcastProgression(500L)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)

        // STATE_READY has no branch; Playing and Paused are sent from onIsPlayingChanged instead.
        when (state) {
            Player.STATE_IDLE -> eventCollector.collect(PlayerEvent.PlayerStateChanged(MltPlayerState.NoMedia))
            Player.STATE_BUFFERING -> eventCollector.collect(PlayerEvent.PlayerStateChanged(MltPlayerState.Buffering))
            Player.STATE_ENDED -> eventCollector.collect(PlayerEvent.PlayerStateChanged(MltPlayerState.Ended))
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)

        // Any other reason clears a flag left set by an earlier discontinuity, while the period
        // below is sent on every discontinuity.
        shouldSendPeriod = reason == 2

        notifyPeriod()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)

        // Error types outside the three listed fall back to UnexpectedError with the whole error
        // string, the same as TYPE_UNEXPECTED.
        eventCollector.collect(
            PlayerEvent.PlayerStateChanged(
                when (error.type) {
                    ExoPlaybackException.TYPE_UNEXPECTED -> MltPlayerState.Error.UnexpectedError(error.toString())
                    ExoPlaybackException.TYPE_SOURCE -> MltPlayerState.Error.SourceError(error.sourceException.toString())
                    ExoPlaybackException.TYPE_RENDERER -> MltPlayerState.Error.RendererError(error.rendererException.toString())
                    else -> MltPlayerState.Error.UnexpectedError(error.toString())
                }
            )
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        eventCollector.collect(
            PlayerEvent.PlayerStateChanged(
                if (isPlaying) MltPlayerState.Playing else MltPlayerState.Paused
            )
        )
    }


    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        super.onTracksChanged(trackGroups, trackSelections)

        // search the selected element for audio and subtitle
        val currentTrack = TrackUtils.findSelectedMltTrack(trackSelections, mltPlayerDataState.mltPlayerData.streamData.programData.tracks)
        // When no selected track matches one of the program tracks, no event is sent.
        if (currentTrack != null) {
            eventCollector.collect(PlayerEvent.TrackChange(currentTrack))
        }
    }

    private fun notifyPeriod() {
        // Only a DASH manifest yields a period; for any other manifest, or none, nothing is sent.
        if (exoPlayer.currentManifest is DashManifest) {
            // The period is taken from that manifest at the player's current period index.
            val onDemandPeriod = (exoPlayer.currentManifest as DashManifest).getMltPeriod(exoPlayer.currentPeriodIndex)
            eventCollector.collect(PlayerEvent.PeriodChange(onDemandPeriod))
        }
    }
}
