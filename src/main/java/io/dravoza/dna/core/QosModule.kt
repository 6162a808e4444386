/*
 * Accumulates playback quality metrics from state changes and event callbacks and hands them out
 * as snapshots. playbackStateChange charges the time since the previous transition to the state
 * being left, while the event methods bump counters. getDetails and getSummary first flush the
 * running interval, then build a snapshot and zero what they report, so each call covers the span
 * since its previous call. The two snapshots keep separate playing and buffering totals, so
 * calling one does not reset the other.
 */
package io.dravoza.dna.core

import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

abstract class QosModule {

    /**
     * Reset by getDetails; totalPlaybackErrorCount below is never reset, so it counts errors over
     * the module's whole life.
     */
    @Volatile private var playbackErrorCount: Int = 0
    @Volatile private var totalPlaybackErrorCount: Int = 0
    @Volatile private var trackSwitchCount: Int = 0
    @Volatile private var bufferingCount: Int = 0
    @Volatile private var dropFrameCount: Int = 0
    @Volatile private var dropFrameEventCount: Int = 0

    /**
     * Becomes true the first time a PLAYING interval is closed; until then, BUFFERING time counts
     * as startup time instead.
     */
    @Volatile private var firstPlayed: Boolean = false
    @Volatile private var startupTime: Long = 0
    @Volatile private var timePlaying: Long = 0
    @Volatile private var timeSeeking: Long = 0
    @Volatile private var timeBuffering: Long = 0
    @Volatile private var timePausing: Long = 0
    @Volatile private var timeEnding: Long = 0
    @Volatile private var timeDropFraming: Long = 0L
    /**
     * Separate playing and buffering totals that only getSummary reads and resets.
     */
    @Volatile private var summaryTimeBuffering: Long = 0
    @Volatile private var summaryTimePlaying: Long = 0

    private val clock: Clock = SystemClock

    @Volatile private var currentPlaybackState: PlaybackState = PlaybackState.IDLE

    /**
     * Start of the current getDetails window, used to turn counters into per-minute rates.
     */
    @Volatile private var lastAnalytics: Long = clock.currentTimeMillis()
    /**
     * Timestamp of the last state change; the next change charges the time since this to the state
     * being left.
     */
    @Volatile private var playbackTime: Long = clock.currentTimeMillis()

    @Synchronized
    protected fun playbackStateChange(playbackState: PlaybackState) {
        QALogging.Media.logPlaybackState(playbackState)
        // A BUFFERING report while seeking is ignored entirely, so the state stays SEEKING and the
        // wait keeps counting as seek time.
        if (currentPlaybackState == PlaybackState.SEEKING && playbackState == PlaybackState.BUFFERING) {
            return
        }
        val current = clock.currentTimeMillis()
        val elapsed = current - playbackTime

        when (currentPlaybackState) {
            PlaybackState.PLAYING -> {
                firstPlayed = true
                summaryTimePlaying += elapsed
                timePlaying += elapsed
            }
            PlaybackState.PAUSING -> timePausing += elapsed
            PlaybackState.BUFFERING -> {
                if (firstPlayed) {
                    // Counts a buffering event only when leaving BUFFERING for another state; a
                    // repeated BUFFERING report, such as a flush, just adds time.
                    if (playbackState != PlaybackState.BUFFERING) bufferingCount++
                    summaryTimeBuffering += elapsed
                    timeBuffering += elapsed
                } else {
                    startupTime += elapsed
                }
            }
            PlaybackState.SEEKING -> timeSeeking += elapsed
            PlaybackState.ENDED -> timeEnding += elapsed
            else -> {}
        }
        playbackTime = current
        currentPlaybackState = playbackState
    }

    @Synchronized
    fun trackSwitchOccurred() {
        trackSwitchCount++
    }

    @Synchronized
    fun playbackErrorOccurred() {
        totalPlaybackErrorCount++
        playbackErrorCount++
    }

    @Synchronized
    fun droppedFrameOccurred(frameCount: Int = 1, durationMillis: Long = 0L) {
        dropFrameEventCount++
        dropFrameCount += frameCount
        timeDropFraming += durationMillis
    }

    @Synchronized
    internal fun getSummary(): QosSummary {
        // Re-entering the current state closes the open interval without changing state, so time
        // up to now is included; the lock is reentrant, so this nested synchronized call does not
        // block.
        playbackStateChange(currentPlaybackState)

        val summary = QosSummary(summaryTimeBuffering, summaryTimePlaying)

        summaryTimePlaying = 0
        summaryTimeBuffering = 0

        return summary
    }

    @Synchronized
    internal fun getDetails(): QosDetails {
        playbackStateChange(currentPlaybackState)

        val currentTime = clock.currentTimeMillis()
        // Window length in minutes to 3 significant digits, half-down: 100,000 ms gives 1.67.
        val elapsedTime = BigDecimal(currentTime - lastAnalytics).divide(MILLIS_IN_ONE_MINUTE, MILLIS_TO_SECOND_ROUNDING)

        val bufferingIfn = toCountPerMinute(bufferingCount, elapsedTime)
        val trackSwitchIfn = toCountPerMinute(trackSwitchCount, elapsedTime)
        val dropFrameIfn = toCountPerMinute(dropFrameCount, elapsedTime)
        val dropFrameEventIfn = toCountPerMinute(dropFrameEventCount, elapsedTime)

        val details = QosDetails(
            millisToSeconds(startupTime),
            millisToSeconds(timePlaying),
            millisToSeconds(timeSeeking),
            millisToSeconds(timeBuffering),
            millisToSeconds(timePausing),
            millisToSeconds(timeEnding),
            playbackErrorCount,
            totalPlaybackErrorCount,
            trackSwitchIfn,
            bufferingIfn,
            dropFrameEventIfn,
            dropFrameIfn,
            timeDropFraming
        )

        // Starts the next window; totalPlaybackErrorCount, firstPlayed and the summary totals are
        // left untouched.
        lastAnalytics = currentTime
        startupTime = 0
        timePlaying = 0
        timeSeeking = 0
        timeBuffering = 0
        timePausing = 0
        timeEnding = 0
        trackSwitchCount = 0
        playbackErrorCount = 0
        bufferingCount = 0
        dropFrameEventCount = 0
        dropFrameCount = 0
        timeDropFraming = 0L

        return details
    }

    private fun toCountPerMinute(count: Int, elapsedTime: BigDecimal) : Float {
        // Rate to 6 significant digits: 1 event over 0.75 minutes gives 1.33333.
        val result = BigDecimal.valueOf(count.toLong()).divide(elapsedTime, COUNT_PER_MINUTE_ROUNDING)
        return result.toFloat()
    }

    private fun millisToSeconds(value: Long) : Float {
        // Dividing by 1000 always terminates, so the exact quotient is kept: 1234 ms becomes
        // 1.234.
        return BigDecimal.valueOf(value).divide(MILLIS_IN_ONE_SECOND).toFloat()
    }

    companion object {
        private val MILLIS_TO_SECOND_ROUNDING = MathContext(3, RoundingMode.HALF_DOWN)
        private val COUNT_PER_MINUTE_ROUNDING = MathContext(6, RoundingMode.HALF_DOWN)
        private val MILLIS_IN_ONE_MINUTE = BigDecimal(60_000L)
        private val MILLIS_IN_ONE_SECOND = BigDecimal(1_000L, MILLIS_TO_SECOND_ROUNDING)
    }
}
