package io.dravoza.dna.core.analytics

import org.json.JSONObject

/**
 * Starts each stats payload with the session's counters; reporters then add theirs to it.
 */
open class AnalyticsHandler {

    private var statsSent = 0

    @Synchronized
    open fun getStatsAnalytics(): JSONObject {
        statsSent++
        return JSONObject().put("sequence", statsSent).put("timestamp", System.currentTimeMillis())
    }
}
