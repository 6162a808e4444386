/*
 * Polls ExoPlayer on a repeating coroutine and publishes MltProgression snapshots through a shared
 * flow. Whenever the player data state reports newly collected data, the polling job is cancelled
 * and restarted at DELAY_PROGRESSION intervals. Live snapshots place the player position on the
 * window's absolute timeline and measure it against the program boundaries. VOD snapshots run from
 * zero to the window duration, subtracting ad time when the manifest is DASH.
 */
package tv.molotov.android.player.progression

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.molotov.android.player.mltplayer.MltPlayerData
import tv.molotov.android.player.mltplayer.MltPlayerDataState
import tv.molotov.android.player.utils.convertTotalTimeToContentTime

/** This class sends progression position at regular interval time */
internal class MltProgressionDelegate
constructor(
        private val exoPlayer: ExoPlayer,
        playerDataFlow: Flow<MltPlayerData>,
        private val scope: CoroutineScope) {

  val mltPlayerDataState = MltPlayerDataState(playerDataFlow)

  // With no replay, values emitted while nobody collects are dropped; one extra slot lets tryEmit
  // succeed once ahead of a slow collector, and its false result is ignored.
  private val _progressionFlow = MutableSharedFlow<MltProgression>(
          replay = 0,
          extraBufferCapacity = 1
  )
  val progressionFlow: Flow<MltProgression> = _progressionFlow

  var progressionJob: Job? = null

  init {
    mltPlayerDataState.dataCollectedFlow
            .onEach {
              reset()
              broadcastProgression(DELAY_PROGRESSION)
            }
            .launchIn(scope)
  }

  // Each call overwrites progressionJob, so callers cancel the previous job with reset() first, as
  // init and onSeek do.
  fun broadcastProgression(delayTimeInMillis: Long) {
    progressionJob = scope.launch {
        while (isActive) {
          // The delay comes before the send, so the first snapshot arrives one interval after
          // starting.
          delay(delayTimeInMillis)
          sendProgressionPosition()
        }
    }
  }

  internal fun sendProgressionPosition() {
    val progression = if (mltPlayerDataState.mltPlayerData.isLiveStream) {
      getMltProgressionForLiveStream()
    } else {
      getMltProgressionForVod()
    }
    _progressionFlow.tryEmit(progression)
  }

  private fun getMltProgressionForLiveStream(): MltProgression {
    val mltPlayerData = mltPlayerDataState.mltPlayerData
    // Example: window start 1,000,000 and default position 30,000 give a max of 1,030,000; a
    // player position of 10,000 gives positionMs 1,010,000.
    val maxBoundaryMs = mltPlayerData.currentWindow.windowStartTimeMs + mltPlayerData.currentWindow.defaultPositionMs
    val positionMs = mltPlayerData.currentWindow.windowStartTimeMs + exoPlayer.currentPosition
    return MltProgression(
            positionMs = positionMs,
            startBoundaryMs = mltPlayerData.streamData.programData.startBoundaryMs,
            endBoundaryMs = mltPlayerData.streamData.programData.endBoundaryMs,
            maxBoundaryMs = maxBoundaryMs,
            adPlayedDurationMs = 0)
  }

  private fun getMltProgressionForVod(): MltProgression {
    val mltPlayerData = mltPlayerDataState.mltPlayerData
    // Clamped so a negative sum never yields a negative position.
    val positionMs = (exoPlayer.currentPosition + mltPlayerData.currentWindow.positionInFirstPeriodMs).coerceAtLeast(0)
    val durationMs = mltPlayerData.currentWindow.durationMs
    // Ad played duration
    val currentManifest = exoPlayer.currentManifest
    val adPlayedDurationMs = if (currentManifest is DashManifest) {
      // Ad time is total position minus content time, e.g. 90,000 with 60,000 of content gives
      // 30,000.
      positionMs - currentManifest.convertTotalTimeToContentTime(exoPlayer.currentPeriodIndex, positionMs)
    } else {
      0L
    }
    return MltProgression(
            positionMs = positionMs,
            startBoundaryMs = 0L,
            endBoundaryMs = durationMs,
            maxBoundaryMs = durationMs,
            adPlayedDurationMs = adPlayedDurationMs)
  }

  // Only cancels; the stale reference stays until the next broadcastProgression call.
  fun reset() { progressionJob?.cancel() }

  fun onSeek() {
    reset()
    sendProgressionPosition()
    broadcastProgression(DELAY_PROGRESSION)
  }

  companion object { const val DELAY_PROGRESSION = 500L }
}
