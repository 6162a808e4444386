package io.dravoza.dna.core

/**
 * Playing and buffering milliseconds that QosModule.getSummary collected since its previous call.
 */
internal data class QosSummary(
    val timeBuffering: Long,
    val timePlaying: Long
) {

    override fun toString(): String {
        return "QosSummary [timePlaying:$timePlaying timeBuffering:$timeBuffering ]"
    }
}
