package io.dravoza.dna.core.analytics

import org.json.JSONObject

/**
 * A component that adds its own figures to each stats payload.
 */
interface AnalyticsReporter {
    fun appendStatsAnalytics(statsPayload: JSONObject)
}
