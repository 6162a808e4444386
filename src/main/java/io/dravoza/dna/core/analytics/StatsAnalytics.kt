/*
 * Builds the periodic stats request sent to the "stats" path under rootPath, so rootPath "/api"
 * gives "/api/stats". On each build it takes the base payload from AnalyticsHandler and lets every
 * AnalyticsReporter append to it in list order. For live streams, reporters that also implement
 * LatencyReporter refresh their latency before any appending starts.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.media.LatencyReporter
import io.dravoza.dna.core.stream.ManifestInfoProvider
import io.dravoza.dna.core.utils.handleException

import kotlin.coroutines.CoroutineContext

import okhttp3.Call

import org.json.JSONObject

class StatsAnalytics(private val analyticsHandler: AnalyticsHandler,
                     private val analyticsReporters: List<AnalyticsReporter>,
                     private val manifestInfoProvider: ManifestInfoProvider,
                     context: @JvmSuppressWildcards CoroutineContext,
                     callFactory: @JvmSuppressWildcards Call.Factory,
                     retryDelaySequence: @JvmSuppressWildcards Sequence<Long>,
                     period: @JvmSuppressWildcards Int,
                     rootPath: @JvmSuppressWildcards String,
                     authHeader: @JvmSuppressWildcards Pair<String, String>) : PeriodicAnalytics(
        period = period,
        context = context,
        callFactory = callFactory,
        retryDelaySequence = retryDelaySequence,
        path = "$rootPath/stats",
        authHeader = authHeader) {


    override suspend fun buildRequestBody(): JSONObject {
        if (manifestInfoProvider.isLive()) {
            analyticsReporters.filterIsInstance<LatencyReporter>().forEach {
                it.updateLatency()
            }
        }

        return analyticsHandler.getStatsAnalytics().also { payload ->
            analyticsReporters.forEach {
                // Each reporter is wrapped on its own, so an exception in one goes to
                // handleException and the remaining reporters still append. The payload is
                // returned even if some reporters' fields are missing.
                try {
                    it.appendStatsAnalytics(payload)
                } catch (e: Exception) {
                    handleException(e)
                }
            }
        }
    }
}
