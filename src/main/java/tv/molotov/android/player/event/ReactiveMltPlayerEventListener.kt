/*
 * Re-publishes events from an attached EventCollector on its own shared flow; with one buffer
 * slot, a new event is dropped while a subscriber has not yet taken the previous one.
 */
package tv.molotov.android.player.event

import kotlinx.coroutines.flow.MutableSharedFlow
import tv.molotov.android.player.event.EventCollector.PlayerEvent

class ReactiveMltPlayerEventListener: MltPlayerEventListener {

    // Buffered so that tryEmit can succeed without suspending.
    val eventFlow: MutableSharedFlow<PlayerEvent> = MutableSharedFlow(extraBufferCapacity = 1)

    override fun onEventReceived(event: PlayerEvent) {
        eventFlow.tryEmit(event)
    }
}
