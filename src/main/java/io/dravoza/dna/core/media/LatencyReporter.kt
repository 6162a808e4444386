package io.dravoza.dna.core.media

import io.dravoza.dna.core.analytics.AnalyticsReporter

/**
 * Reports how far a live stream plays behind its live edge; updateLatency measures it anew.
 */
interface LatencyReporter : AnalyticsReporter {
    fun updateLatency()
}
