/*
 * Turns the single stream of player events into calls on a Callbacks object. onEventReceived picks
 * the handler by event subtype and passes on the event's value. Player state changes go through
 * treatPlayerStateEvent, which maps them onto play, pause, stop and error calls.
 */
package tv.molotov.android.player.event

import tv.molotov.android.player.data.MltGroupedTrack
import tv.molotov.android.player.data.MltPeriod
import tv.molotov.android.player.progression.MltProgression
import tv.molotov.android.player.states.MltPlayerState
import tv.molotov.android.player.tracking.MltTrackingAction

class DefaultMltPlayerEventListener(private val callbacks: Callbacks) :
    MltPlayerEventListener {

    /**
     * Every method has an empty default body, so an implementer overrides only the events it cares
     * about. Any event it leaves alone is dropped without notice.
     */
    interface Callbacks {
        fun onPlayBackProgression(progression: MltProgression) {}

        fun onTrackChanged(track: MltGroupedTrack) {}

        fun onPlay() {}

        fun onPause() {}

        fun onStop() {}

        fun onError(error: MltPlayerState.Error) {}

        fun onVolumeChanged(volume: Int) {}

        fun onBrightnessChanged(brightness: Int) {}

        fun onRequestNextContent() {}
        fun onRequestPreviousContent() {}
        fun onPeriodChanged(period: MltPeriod) {}
        fun onTrackAction(action: MltTrackingAction) {}
    }

    /**
     * Most event subtypes map one-to-one onto a callback with their payload. PlayerStateChanged is
     * the only case that is inspected further rather than forwarded as is.
     */
    override fun onEventReceived(event: EventCollector.PlayerEvent) {
        when (event) {
            is EventCollector.PlayerEvent.BrightnessChange -> {
                callbacks.onBrightnessChanged(event.brightness)
            }
            is EventCollector.PlayerEvent.PlayerStateChanged -> {
                treatPlayerStateEvent(event.state)
            }
            is EventCollector.PlayerEvent.Progression -> {
                callbacks.onPlayBackProgression(event.progression)
            }
            is EventCollector.PlayerEvent.TrackChange -> {
                callbacks.onTrackChanged(event.track)
            }
            is EventCollector.PlayerEvent.VolumeChange -> {
                callbacks.onVolumeChanged(event.volume)
            }
            is EventCollector.PlayerEvent.RequestNextContent -> {
                callbacks.onRequestNextContent()
            }
            is EventCollector.PlayerEvent.RequestPreviousContent -> {
                callbacks.onRequestPreviousContent()
            }
            is EventCollector.PlayerEvent.PeriodChange -> {
                callbacks.onPeriodChanged(event.period)
            }
            is EventCollector.PlayerEvent.Tracking -> callbacks.onTrackAction(event.action)
        }
    }

    private fun treatPlayerStateEvent(state: MltPlayerState) {
        // Buffering, Ready and Ended produce no callback, so a Callbacks user cannot observe them.
        // NoMedia is reported as onStop. The four Error subtypes are named one by one and each is
        // passed unchanged to onError.
        when (state) {
            is MltPlayerState.Paused -> callbacks.onPause()
            is MltPlayerState.Playing -> callbacks.onPlay()
            is MltPlayerState.Buffering -> {}
            is MltPlayerState.NoMedia -> callbacks.onStop()
            is MltPlayerState.Error.RendererError,
            is MltPlayerState.Error.SeekError,
            is MltPlayerState.Error.SourceError,
            is MltPlayerState.Error.UnexpectedError -> callbacks.onError(state)
            is MltPlayerState.Ready -> {}
            is MltPlayerState.Ended -> {}
        }
    }
}
