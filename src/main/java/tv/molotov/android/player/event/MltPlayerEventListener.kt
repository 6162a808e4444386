/*
 * Lets a listener subscribe to an EventCollector: attach starts a coroutine in the given scope
 * that hands each event, in order, to onEventReceived until the scope is cancelled.
 */
package tv.molotov.android.player.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.molotov.android.player.event.EventCollector.PlayerEvent

interface MltPlayerEventListener {
    fun attach(eventCollector: EventCollector, scope: CoroutineScope) {
        eventCollector.eventFlow
            .onEach {
                onEventReceived(it)
            }
            .launchIn(scope)
    }

    fun onEventReceived(event: PlayerEvent)
}
