/*
 * Funnels player events into one hot shared flow: producers push each PlayerEvent through collect,
 * and listeners subscribe to eventFlow, usually through MltPlayerEventListener.attach. The flow
 * replays nothing, so events sent before a listener subscribes are never seen by it.
 */
package tv.molotov.android.player.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import tv.molotov.android.player.data.MltGroupedTrack
import tv.molotov.android.player.data.MltPeriod
import tv.molotov.android.player.progression.MltProgression
import tv.molotov.android.player.states.MltPlayerState
import tv.molotov.android.player.tracking.MltTrackingAction

class EventCollector {
    // Buffered so that tryEmit can succeed without suspending.
    private val _eventFlow = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 5)
    val eventFlow: Flow<PlayerEvent>
        get() = _eventFlow

    /**
     * Returns false and drops the event when a subscriber is already five events behind; with no
     * subscribers it returns true, but nothing is delivered.
     */
    fun collect(event: PlayerEvent): Boolean {
        return _eventFlow.tryEmit(event)
    }

    sealed class PlayerEvent {
        data class PlayerStateChanged(val state: MltPlayerState) : PlayerEvent()
        data class Tracking(val action: MltTrackingAction, val position: Long) : PlayerEvent()
        data class Progression(val progression: MltProgression) : PlayerEvent()
        data class VolumeChange(val volume: Int) : PlayerEvent()
        data class BrightnessChange(val brightness: Int) : PlayerEvent()
        data class TrackChange(val track: MltGroupedTrack) : PlayerEvent()
        data class PeriodChange(val period: MltPeriod) : PlayerEvent()
        object RequestNextContent : PlayerEvent()
        object RequestPreviousContent : PlayerEvent()
    }
}
