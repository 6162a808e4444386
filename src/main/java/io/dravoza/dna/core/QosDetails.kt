/*
 * Holds one snapshot of playback quality as built by QosModule.getDetails: state times in seconds,
 * error counts, per-minute rates for track switches, buffering and dropped frames, and the summed
 * dropped-frame duration in milliseconds. equals, hashCode and toString are written out by hand,
 * and each covers all thirteen fields in declaration order.
 */
package io.dravoza.dna.core

data class QosDetails(
    val startupTime: Float,
    val timePlaying: Float,
    val timeSeeking: Float,
    val timeBuffering: Float,
    val timePausing: Float,
    val timeEnding: Float,
    val playbackErrorCount: Int,
    val totalPlaybackErrorCount: Int,
    val trackSwitchCountPerMinute: Float,
    val bufferingCountPerMinute: Float,
    val dropFrameEventCountPerMinute: Float,
    val dropFrameCountPerMinute: Float,
    val timeDropFraming: Long
) {

    // Float fields are compared with plain IEEE equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so the cast below cannot fail and each field can
        // be compared directly.
        if (javaClass != other?.javaClass) return false

        other as QosDetails

        // Fields are checked in declaration order and the first mismatch returns false.
        if (startupTime != other.startupTime) return false
        if (timePlaying != other.timePlaying) return false
        if (timeSeeking != other.timeSeeking) return false
        if (timeBuffering != other.timeBuffering) return false
        if (timePausing != other.timePausing) return false
        if (timeEnding != other.timeEnding) return false
        if (playbackErrorCount != other.playbackErrorCount) return false
        if (totalPlaybackErrorCount != other.totalPlaybackErrorCount) return false
        if (trackSwitchCountPerMinute != other.trackSwitchCountPerMinute) return false
        if (bufferingCountPerMinute != other.bufferingCountPerMinute) return false
        if (dropFrameEventCountPerMinute != other.dropFrameEventCountPerMinute) return false
        if (dropFrameCountPerMinute != other.dropFrameCountPerMinute) return false
        return timeDropFraming == other.timeDropFraming
    }

    override fun hashCode(): Int {
        // Seeds with startupTime's hash and folds in each later field as 31 * result + its hash,
        // so field order changes the value and overflow simply wraps.
        var result = startupTime.hashCode()
        result = 31 * result + timePlaying.hashCode()
        result = 31 * result + timeSeeking.hashCode()
        result = 31 * result + timeBuffering.hashCode()
        result = 31 * result + timePausing.hashCode()
        result = 31 * result + timeEnding.hashCode()
        // Int counts are added as they are, which is what Int.hashCode returns anyway.
        result = 31 * result + playbackErrorCount
        result = 31 * result + totalPlaybackErrorCount
        result = 31 * result + trackSwitchCountPerMinute.hashCode()
        result = 31 * result + bufferingCountPerMinute.hashCode()
        result = 31 * result + dropFrameEventCountPerMinute.hashCode()
        result = 31 * result + dropFrameCountPerMinute.hashCode()
        // Long.hashCode folds the value's high and low 32 bits together with XOR.
        result = 31 * result + timeDropFraming.hashCode()
        return result
    }

    /**
     * Renders every field as name:value, space separated, inside "QosDetails [ ... ]".
     */
    override fun toString(): String {
        return "QosDetails [startupTime:$startupTime timePlaying:$timePlaying timeSeeking:$timeSeeking" +
            " timeBuffering:$timeBuffering timePausing:$timePausing timeEnding:$timeEnding" +
            " playbackErrorCount:$playbackErrorCount totalPlaybackErrorCount:$totalPlaybackErrorCount" +
            " trackSwitchCountPerMinute:$trackSwitchCountPerMinute bufferingCountPerMinute:$bufferingCountPerMinute" +
            " dropFrameEventCountPerMinute:$dropFrameEventCountPerMinute" +
            " dropFrameCountPerMinute:$dropFrameCountPerMinute timeDropFraming:$timeDropFraming]"
    }
}
