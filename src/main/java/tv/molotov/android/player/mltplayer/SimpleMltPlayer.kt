/*
 * Wraps a single ExoPlayer behind the MltPlayer and MltPlayerController interfaces, adding track
 * preferences, program-relative seeking, tracking and media-session support. load and
 * updateProgramData push an MltPlayerData into a one-slot replayed shared flow, which the event
 * listener, progression delegate and media session manager consume. When the project's zip helper
 * emits for that flow together with each consumer's dataCollectedFlow, the player builds a media
 * source and prepares it, or for program-only updates just reapplies the default track. Playback
 * controls convert positions between program time and window time, and publish tracking,
 * progression and state events through one EventCollector. Instances come from Builder and must
 * end with release(), which undoes what the constructor registers.
 */
package tv.molotov.android.player.mltplayer

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.TransferListener

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn

import okhttp3.OkHttpClient

import tv.molotov.android.player.adapter.ExoPlayerEventListener
import tv.molotov.android.player.config.MltPlayerConfig
import tv.molotov.android.player.content.AudioAndBrightnessContentObserver
import tv.molotov.android.player.data.MltDissociatedTracks
import tv.molotov.android.player.data.MltGroupedTrack
import tv.molotov.android.player.data.MltProgramData
import tv.molotov.android.player.data.MltSingleTrack
import tv.molotov.android.player.data.MltStreamData
import tv.molotov.android.player.event.EventCollector
import tv.molotov.android.player.event.EventCollector.PlayerEvent
import tv.molotov.android.player.event.MltPlayerEventListener
import tv.molotov.android.player.media.MediaSourceFactory
import tv.molotov.android.player.mediasession.MediaSessionDelegate
import tv.molotov.android.player.mediasession.MediaSessionManager
import tv.molotov.android.player.mediasession.MltMediaSessionConfig
import tv.molotov.android.player.progression.MltProgression
import tv.molotov.android.player.progression.MltProgressionDelegate
import tv.molotov.android.player.states.MltPlayerState
import tv.molotov.android.player.tracking.MltTracker
import tv.molotov.android.player.tracking.MltTrackerListener
import tv.molotov.android.player.tracking.MltTrackingAction
import tv.molotov.android.player.tracking.youbora.YouboraPlayerAdapter
import tv.molotov.android.player.utils.DeviceType
import tv.molotov.android.player.utils.zip
import tv.molotov.android.player.view.MltPlayerView

/**
 * The constructor has side effects: it attaches the player to the view, registers a settings
 * observer, starts a tracker session when tracking is configured and launches the preparation
 * pipeline.
 */
class SimpleMltPlayer private constructor(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val playerView: MltPlayerView,
    mltPlayerEventListener: MltPlayerEventListener?,
    private val mltTrackerListener: MltTrackerListener?,
    private val mltPlayerConfig: MltPlayerConfig,
    mediaSessionConfig: MltMediaSessionConfig
) : MltPlayer, MltPlayerController {

    /**
     * Main-dispatcher scope that owns the preparation pipeline, the progression collector,
     * progressionStateFlow and the external listener; it is cancelled in release().
     */
    private val playerScope = MainScope()
    /**
     * A replay of one keeps the latest data readable through mltPlayerData, and the extra buffer
     * slot lets load and updateProgramData use the non-suspending tryEmit.
     */
    private val mltPlayerDataFlow = MutableSharedFlow<MltPlayerData>(
        replay = 1,
        extraBufferCapacity = 1
    )
    /**
     * Every component here publishes into this collector: the settings observer, media session,
     * progression, tracking and state changes.
     */
    internal val eventCollector = EventCollector()

    /**
     * Reports system settings changes to the event collector; it is registered in init and
     * unregistered in release.
     */
    private val mltContentObserver = AudioAndBrightnessContentObserver(context, eventCollector)
    /**
     * This selector is shared by the player and by every track-switching method; when a maximum
     * resolution is configured, larger renditions are excluded, e.g. a 1280x720 cap drops
     * 1920x1080.
     */
    private val mltTrackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory()).apply {
        mltPlayerConfig.maxVideoResolution?.let { maxVideoResolution ->
            setParameters(
                DefaultTrackSelector.ParametersBuilder(context)
                    .setMaxVideoSize(maxVideoResolution.width, maxVideoResolution.height)
                    .build()
            )
        }
    }
    /**
     * The player is built with the selector above, so language preferences set on it later take
     * effect on this player.
     */
    internal val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(context)
        .setTrackSelector(mltTrackSelector)
        .build()

    /**
     * The delegate receives the player, data flow and collector; mediaSessionManager below is read
     * through it with by.
     */
    private val mediaSessionManagerDelegate =
        MediaSessionDelegate(
            context,
            lifecycleOwner,
            exoPlayer,
            mltPlayerDataFlow,
            eventCollector,
            mediaSessionConfig
        )
    private val mediaSessionManager: MediaSessionManager by mediaSessionManagerDelegate

    /**
     * Supplies the progression values; it is reset whenever progression collection restarts and
     * notified after every successful seek.
     */
    private val progressionDelegate =
        MltProgressionDelegate(exoPlayer, mltPlayerDataFlow, MainScope())
    /**
     * Holds the latest Progression event and starts eagerly with an all-zero value, so play() and
     * pause() report position 0 until a real progression has been published.
     */
    private val progressionStateFlow = eventCollector.eventFlow
        .filterIsInstance<PlayerEvent.Progression>()
        .stateIn(
            playerScope,
            SharingStarted.Eagerly,
            PlayerEvent.Progression(
                progression = MltProgression(0, 0, 0, 0, 0L)
            )
        )

    /**
     * Lazy, so the adapter is only created when init builds a tracker from a tracking
     * configuration.
     */
    private val youboraAdapter: YouboraPlayerAdapter by lazy {
        YouboraPlayerAdapter(
            exoPlayer
        )
    }

    /**
     * Turns player callbacks into data and events; it is added to the player only in
     * createMediaSourceAndPreparePlayer, after a source is prepared.
     */
    private val exoPlayerEventListener =
        ExoPlayerEventListener(mltPlayerDataFlow, eventCollector, progressionDelegate, exoPlayer)

    /**
     * One client backs the data source factory of every media source.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .build()

    /**
     * Stays null without a tracking configuration; every use is null-safe.
     */
    private var mltTracker: MltTracker? = null

    /**
     * The running progression collector, cancelled and replaced on each preparation.
     */
    private var progressionJob: Job? = null

    /**
     * Reads the replayed value with first(), which throws NoSuchElementException before the first
     * load; most members below depend on this getter.
     */
    val mltPlayerData: MltPlayerData get() = mltPlayerDataFlow.replayCache.first()

    /**
     * The view is styled and given the player before anything can emit, and the preparation
     * pipeline is launched last.
     */
    init {
        initView()
        val youboraConfig = mltPlayerConfig.youboraConfig
        if (youboraConfig != null) {
            mltTracker =
                MltTracker(
                    context,
                    youboraAdapter,
                    youboraConfig,
                    mltTrackerListener
                ).apply {
                    // The tracker session starts at construction and is stopped in release.
                    trackInit()
                    trackSessionStart()
                }
        }
        playerView.apply {
            player = exoPlayer
            useController = false
            // Keeps the last frame on screen while the player is reset, e.g. between sources.
            setKeepContentOnPlayerReset(true)
        }
        // The external listener collects inside playerScope, so its collection ends when release
        // cancels the scope.
        mltPlayerEventListener?.attach(eventCollector, playerScope)

        // true also delivers changes for descendant URIs, so any setting under Settings.System
        // reaches the observer.
        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            mltContentObserver
        )

        onResumeDisplay()

        // The four zipped values are ignored; preparation reads the current data back from
        // mltPlayerData.
        zip(
            mltPlayerDataFlow,
            exoPlayerEventListener.mltPlayerDataState.dataCollectedFlow,
            progressionDelegate.mltPlayerDataState.dataCollectedFlow,
            mediaSessionManager.mltPlayerDataState.dataCollectedFlow
        ) { _, _, _, _ ->
            createMediaSourceAndPreparePlayer()
        }.launchIn(playerScope)
    }

    /**
     * Runs on the main thread for ExoPlayer access. The default track is applied before the
     * program-only check, so updates also refresh language preferences.
     */
    private suspend fun createMediaSourceAndPreparePlayer() {
        withContext(Dispatchers.Main) {
            val mltStreamData = mltPlayerData.streamData
            mltStreamData.programData.defaultTrack?.let(::switchTrack)
            // A program-only update keeps the current source, position and window, and only the
            // track preference changes.
            if (mltPlayerData.programUpdateOnly) return@withContext

            // The last argument is true unless the configured device type is a TV.
            val mediaSource = MediaSourceFactory(
                buildHttpDataSourceFactory(),
                mltStreamData.streamUri,
                mltStreamData.offlineDownloadData,
                mltStreamData.drmInfo,
                !DeviceType.isDeviceTV(mltPlayerConfig.youboraConfig?.deviceType)
            ).create()
            exoPlayer.apply {
                // false keeps the current window and position instead of resetting them; the seek
                // with C.TIME_UNSET then moves to that window's default position, which is the
                // live edge for a live window.
                this.setMediaSource(mediaSource, false)
                this.prepare()
                this.seekTo(currentWindowIndex, C.TIME_UNSET)
            }
            // Restarts progression collection for the new source before the event listener is
            // attached.
            listenProgression()
            exoPlayer.addListener(exoPlayerEventListener)
        }
    }

    /**
     * Every HTTP read goes through the shared client with the user agent from getUserAgent; no
     * caller here passes a listener.
     */
    private fun buildHttpDataSourceFactory(listener: TransferListener? = null): OkHttpDataSourceFactory {
        return OkHttpDataSourceFactory(okHttpClient, getUserAgent(context), listener)
    }

    private fun initView() {
        // White text on a transparent background and window, with a black drop shadow and the
        // default typeface.
        val customCaptionStyle = CaptionStyleCompat.DEFAULT.run {
            CaptionStyleCompat(
                Color.WHITE,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
                Color.BLACK,
                typeface
            )
        }
        // Embedded styles and font sizes are ignored, so the custom style and the user's system
        // caption text size win.
        playerView.subtitleView?.apply {
            setApplyEmbeddedStyles(false)
            setStyle(customCaptionStyle)
            setApplyEmbeddedFontSizes(false)
            setUserDefaultTextSize()
        }
    }

    /**
     * Immersive sticky fullscreen; the layout flags keep content from resizing when bars reappear
     * after a swipe.
     */
    private fun hideSystemUi() = playerView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    )

    private fun listenProgression() {
        // Cancelling first ensures only one collector publishes progression after repeated
        // preparations.
        progressionJob?.cancel()
        progressionJob = playerScope.launch {
            progressionDelegate.reset()
            progressionDelegate.progressionFlow.collect { progression ->
                if (exoPlayer.isPlaying)
                    eventCollector.collect(PlayerEvent.Progression(progression))
            }
        }
    }

    /**
     * A full load starts at window index 0 with a blank Timeline.Window and sends the stream
     * through the preparation pipeline.
     */
    override fun load(streamData: MltStreamData) {
        mltPlayerDataFlow.tryEmit(
            MltPlayerData(
                streamData = streamData,
                currentWindowIndex = 0,
                programUpdateOnly = false,
                currentWindow = Timeline.Window()
            )
        )
        mltTracker?.updateTracking(streamData.programData.tracking)
    }

    /**
     * Only the program data changes; stream URI, DRM, window and index are copied, so load must
     * have run first.
     */
    override fun updateProgramData(programData: MltProgramData) {
        val updatedData = MltPlayerData(
            streamData = mltPlayerData.streamData.copy(programData = programData),
            programUpdateOnly = true,
            currentWindow = mltPlayerData.currentWindow,
            currentWindowIndex = mltPlayerData.currentWindowIndex
        )
        mltPlayerDataFlow.tryEmit(updatedData)
        mltTracker?.updateTracking(programData.tracking)
    }

    override fun onResumeDisplay() {
        if (mltPlayerConfig.isFullScreen) hideSystemUi()
    }

    override fun release() {
        exoPlayer.apply {
            // The window index is stored into the replayed data before the player is released,
            // while it can still be read.
            mltPlayerDataFlow.replayCache.firstOrNull()?.currentWindowIndex = currentWindowIndex
            release()
        }
        playerScope.cancel()
        mltTracker?.trackSessionStop()
        context.contentResolver.unregisterContentObserver(mltContentObserver)
        mediaSessionManager.release()
        // Ended is published directly through the collector, because the player is gone and its
        // listener no longer reports.
        eventCollector.collect(
            PlayerEvent.PlayerStateChanged(MltPlayerState.Ended)
        )
    }

    override fun play() {
        // The tracking event uses the last published position; setting playWhenReady only resumes
        // once the player is ready.
        eventCollector.collect(
            PlayerEvent.Tracking(
                MltTrackingAction.PLAY,
                progressionStateFlow.value.progression.positionMs
            )
        )
        exoPlayer.playWhenReady = true
    }

    override fun pause() {
        eventCollector.collect(
            PlayerEvent.Tracking(
                MltTrackingAction.PAUSE,
                progressionStateFlow.value.progression.positionMs
            )
        )
        exoPlayer.playWhenReady = false
    }

    /**
     * Negative amounts are ignored, and the target is clamped to program start. Example: offset
     * 60000, position 70000, rewind 30000 gives 40000, clamped to 60000, so seekTo(0).
     */
    override fun rewind(timeInMilliSeconds: Long) {
        if (timeInMilliSeconds < 0) return
        val playerPosition = exoPlayer.currentPosition - timeInMilliSeconds
        seekTo(
            max(
                windowStartOverPosition,
                playerPosition
            ) - windowStartOverPosition,
            seekOverPeriod = false
        )
    }

    /**
     * On a live stream, a target past the live edge jumps to live. Example: edge 100000, position
     * 95000, forward 10000 gives 105000, so seekToLive; otherwise the position is converted to
     * program time for seekTo.
     */
    override fun forward(timeInMilliSeconds: Long) {
        if (timeInMilliSeconds < 0) return
        val playerPosition = exoPlayer.currentPosition + timeInMilliSeconds
        if (mltPlayerData.isLiveStream && currentTimePosition < playerPosition) {
            seekToLive()
        } else {
            seekTo(playerPosition - windowStartOverPosition, seekOverPeriod = false)
        }
    }

    /**
     * livePosition is C.TIME_UNSET, so ExoPlayer seeks to the window's default position.
     */
    override fun seekToLive() {
        exoPlayer.seekTo(mltPlayerData.currentWindowIndex, livePosition)
    }

    override fun seekToStart() {
        seekTo(0, false)
    }

    /**
     * targetPositionMs is program time; adding the offset gives window time. A valid seek notifies
     * progression and resumes through play(), and an invalid one only publishes a SeekError.
     */
    override fun seekTo(targetPositionMs: Long, seekOverPeriod: Boolean) {
        val positionInWindowMs = windowStartOverPosition + targetPositionMs
        if (canSeek(positionInWindowMs, seekOverPeriod)) {
            exoPlayer.seekTo(positionInWindowMs)
            progressionDelegate.onSeek()
            play()
        } else {
            eventCollector.collect(
                PlayerEvent.PlayerStateChanged(
                    MltPlayerState.Error.SeekError(
                        "Player cannot seek"
                    )
                )
            )
        }
    }

    /**
     * Only grouped tracks with a non-empty audio code count; subtitles below filter the same way
     * on the subtitle code.
     */
    override fun getAudioTracks(): List<MltGroupedTrack> =
        mltPlayerData.streamData.programData.tracks.filter {
            it.formattedAudioTrackCode.isNullOrEmpty().not()
        }

    override fun getSubtitleTracks(): List<MltGroupedTrack> =
        mltPlayerData.streamData.programData.tracks.filter {
            it.formattedSubtitleTrackCode.isNullOrEmpty().not()
        }

    override fun getAllTracks(): List<MltGroupedTrack> =
        mltPlayerData.streamData.programData.tracks.toList()

    /**
     * Select or disable a track completely
     */
    override fun switchTrack(track: MltGroupedTrack?) {
        // buildUponParameters keeps other settings such as the resolution cap; a null track or
        // null code clears that language preference.
        mltTrackSelector.apply {
            setParameters(
                buildUponParameters()
                    .setPreferredAudioLanguage(track?.formattedAudioTrackCode)
                    .setPreferredTextLanguage(track?.formattedSubtitleTrackCode)
            )
        }
    }

    /**
     * Changes only the audio preference and leaves the text preference as it was.
     */
    override fun selectAudioTrack(track: MltSingleTrack) {
        mltTrackSelector.apply {
            setParameters(
                buildUponParameters()
                    .setPreferredAudioLanguage(track.formattedTrackCode)
            )
        }
    }

    override fun selectSubtitleTrack(track: MltSingleTrack) {
        mltTrackSelector.apply {
            setParameters(
                buildUponParameters()
                    .setPreferredTextLanguage(track.formattedTrackCode)
            )
        }
    }

    override fun getDissociatedTracks(): MltDissociatedTracks =
        mltPlayerData.streamData.programData.dissociatedTracks

    /**
     * The window's default position is used as the live edge for live bounds and forward().
     */
    private val currentTimePosition: Long get() = mltPlayerData.currentWindow.defaultPositionMs
    /**
     * The program start's offset inside the window, e.g. boundary 1000120000 and window start
     * 1000000000 give 120000; an unset window start gives 0, so program time equals window time.
     */
    private val windowStartOverPosition: Long
        get() =
            if (mltPlayerData.currentWindow.windowStartTimeMs == C.TIME_UNSET)
                0
            else
                mltPlayerData.streamData.programData.startBoundaryMs -
                        mltPlayerData.currentWindow.windowStartTimeMs

    /**
     * Live bounds run from program start, or window start when seekOverPeriod, to the live edge;
     * otherwise 0 to durationMs. Example: offset 120000 rejects target 100000 unless
     * seekOverPeriod.
     */
    private fun canSeek(targetPositionInWindowMs: Long, seekOverPeriod: Boolean): Boolean {
        return if (mltPlayerData.isLiveStream)
            (if (seekOverPeriod.not()) windowStartOverPosition else 0L) <=
                    targetPositionInWindowMs
                    && targetPositionInWindowMs <= currentTimePosition
        else
            0 <= targetPositionInWindowMs
                    && targetPositionInWindowMs <= mltPlayerData.streamData.programData.durationMs
    }

    /**
     * C.TIME_UNSET makes ExoPlayer use the window's default position.
     */
    private val livePosition: Long get() = C.TIME_UNSET

    override fun getMltPlayerView(): MltPlayerView = playerView

    /**
     * Returns null if the package is not found; otherwise it combines app name and version,
     * Android release and the device type, defaulting to DeviceType.ANOTHER.
     */
    private fun getUserAgent(context: Context): String? {
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val deviceType = DeviceType.getDeviceType(
            mltPlayerConfig.youboraConfig?.deviceType ?: DeviceType.ANOTHER
        )
        return info.applicationInfo.name + "/" + info.versionName + " (Linux; Android/" + Build.VERSION.RELEASE + "; " + deviceType + ") " + "MolotovPlayer/" + info.versionName + " ExoPlayerLib/2.12.1"
    }

    /**
     * Collects optional settings, which keep these defaults when their setters are not called.
     */
    data class Builder(
        private val context: Context,
        private val lifecycleOwner: LifecycleOwner,
        private val playerView: MltPlayerView
    ) {
        private var mltPlayerEventListener: MltPlayerEventListener? = null
        private var mltTrackerListener: MltTrackerListener? = null
        private var mltPlayerConfig = MltPlayerConfig(true, null)
        private var mltMediaSessionConfig =
            MltMediaSessionConfig(
                10 * 1000L,
                30 * 1000L
            )

        fun setPlayerConfig(config: MltPlayerConfig): Builder {
            mltPlayerConfig = config
            return this
        }

        fun setPlayerStateListener(listener: MltPlayerEventListener?): Builder {
            mltPlayerEventListener = listener
            return this
        }

        fun setTrackerListener(listener: MltTrackerListener?): Builder {
            mltTrackerListener = listener
            return this
        }

        fun setMediaSessionConfig(mediaSessionConfig: MltMediaSessionConfig) {
            mltMediaSessionConfig = mediaSessionConfig
        }

        /**
         * Each call creates a new player with all constructor side effects, so each result needs
         * its own release().
         */
        fun build(): SimpleMltPlayer {
            return SimpleMltPlayer(
                context,
                lifecycleOwner,
                playerView,
                mltPlayerEventListener,
                mltTrackerListener,
                mltPlayerConfig,
                mltMediaSessionConfig
            )
        }
    }
}
