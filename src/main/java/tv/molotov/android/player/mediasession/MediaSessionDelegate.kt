/*
 * Builds one MediaSessionManager and ties its session's active flag to the lifecycle owner's start
 * and stop events. It also serves as a Kotlin property delegate, so a `by` property hands back
 * that same manager.
 */
package tv.molotov.android.player.mediasession

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import tv.molotov.android.player.event.EventCollector
import tv.molotov.android.player.mltplayer.MltPlayerData

internal class MediaSessionDelegate(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    exoPlayer: ExoPlayer,
    playerDataFlow: Flow<MltPlayerData>,
    eventCollector: EventCollector,
    mediaSessionConfig: MltMediaSessionConfig
) : LifecycleObserver {

    private val mediaSessionManager =
        MediaSessionManager(context, exoPlayer, playerDataFlow, eventCollector, mediaSessionConfig)

    init {
        // Registering in init attaches the observer at construction; if the owner is already
        // started, the lifecycle library replays ON_START, so the session becomes active right
        // away.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Returns the same manager on every read, never a new one.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): MediaSessionManager {
        return mediaSessionManager
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        mediaSessionManager.mediaSession.isActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mediaSessionManager.mediaSession.isActive = false
    }
}
