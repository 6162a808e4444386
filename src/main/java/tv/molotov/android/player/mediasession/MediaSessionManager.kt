/*
 * Wires an ExoPlayer into a MediaSessionCompat through a MediaSessionConnector that is set up once
 * in init. Controllers see the current program title as the media description. Next and previous
 * become events on the EventCollector rather than player moves. Fast forward and rewind use the
 * configured step sizes. Reading the title throws until mltPlayerDataState's dataCollectedFlow has
 * been collected and has emitted. Nothing in this class collects that flow. release frees the
 * session.
 */
package tv.molotov.android.player.mediasession

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import kotlinx.coroutines.flow.Flow
import tv.molotov.android.player.event.EventCollector
import tv.molotov.android.player.mltplayer.MltPlayerData
import tv.molotov.android.player.mltplayer.MltPlayerDataState

internal class MediaSessionManager(
    context: Context,
    exoPlayer: ExoPlayer,
    playerDataFlow: Flow<MltPlayerData>,
    eventCollector: EventCollector,
    mediaSessionConfig: MltMediaSessionConfig
) {

    val mltPlayerDataState = MltPlayerDataState(playerDataFlow)
    internal val mediaSession = MediaSessionCompat(context, "sample")

    // Provides the current program title as the media description
    val timelineQueueNavigator: TimelineQueueNavigator = object :
        TimelineQueueNavigator(mediaSession) {

        // windowIndex is ignored, so every queue item reports the title of whatever program data
        // was collected last.
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            return MediaDescriptionCompat.Builder()
                .setTitle(mltPlayerDataState.mltPlayerData.streamData.programData.metadata.title)
                .build()
        }
    }

    private val controlDispatcher = object : DefaultControlDispatcher(
        mediaSessionConfig.fastForwardSeekMs,
        mediaSessionConfig.rewindSeekMs
    ) {
        // The player is never moved here; returning true reports the request as dispatched, and
        // whatever listens to the EventCollector picks the content.
        override fun dispatchNext(player: Player): Boolean {
            eventCollector.collect(EventCollector.PlayerEvent.RequestNextContent)
            return true
        }

        override fun dispatchPrevious(player: Player): Boolean {
            eventCollector.collect(EventCollector.PlayerEvent.RequestPreviousContent)
            return true
        }
    }

    // TODO add other API implementations
    private val playbackPreparer =
        object : MediaSessionConnector.PlaybackPreparer {
            // Three prepare actions are ORed into one bit mask; the matching callbacks below
            // return without doing anything.
            override fun getSupportedPrepareActions(): Long =
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                        PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                        PlaybackStateCompat.ACTION_PLAY_FROM_URI

            override fun onPrepare(playWhenReady: Boolean) = Unit

            override fun onPrepareFromMediaId(
                mediaId: String,
                playWhenReady: Boolean,
                extras: Bundle?
            ) {
            }

            override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit

            override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit

            // Returning false reports every custom command as not handled.
            override fun onCommand(
                player: Player,
                controlDispatcher: ControlDispatcher,
                command: String,
                extras: Bundle?,
                cb: ResultReceiver?
            ): Boolean = false
        }

    init {
        // Player, navigator, actions, dispatcher and preparer are all set on the one connector
        // bound to mediaSession.
        MediaSessionConnector(mediaSession).apply {
            setPlayer(exoPlayer)
            setQueueNavigator(timelineQueueNavigator)
            // Limits the transport actions the connector exposes to the six flags below.
            setEnabledPlaybackActions(ENABLED_PLAYBACK_ACTIONS)
            setControlDispatcher(controlDispatcher)
            setPlaybackPreparer(playbackPreparer)
        }
    }

    /**
     * The delegate's start and stop handlers still write to mediaSession, so call this only once
     * the lifecycle no longer drives it.
     */
    fun release() {
        mediaSession.release()
    }

    /**
     * Each PlaybackStateCompat action is a separate bit, so ORing them yields one Long that holds
     * all six.
     */
    companion object {
        // TODO use config?
        private const val ENABLED_PLAYBACK_ACTIONS =
            PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_SEEK_TO
    }
}
