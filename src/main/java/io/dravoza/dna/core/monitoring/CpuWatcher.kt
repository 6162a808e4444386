/*
 * Classifies CPU usage against two thresholds and sends peerPoolHigh on each HIGH result. Nothing
 * holds the signal back, so consecutive HIGH readings send it again each time. The latest level
 * sits in an AtomicReference, which appendStatsAnalytics reads for the stats payload.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.CpuService
import io.dravoza.dna.core.utils.setAndGet
import io.dravoza.dna.core.utils.getOrInsertJSONObject

import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

@DnaBean
internal class CpuWatcher(
        private val cpuService: CpuService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Double,
        private val killThreshold: Double
) : Watcher {
    private var currentThreatLevel = AtomicReference(ThreatLevel.LOW)

    init {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "CpuWatcher(${cpuService.measurementType}) started", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
    }

    override fun watch(): ThreatLevel {
        val level = determineThreatLevelFromCpuState()
        when (level) {
            ThreatLevel.HIGH -> adaptiveResourceHandler.peerPoolHigh()
            else -> {}
        }
        // The stored level is what the next stats report shows.
        return currentThreatLevel.setAndGet(level)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload
                .getOrInsertJSONObject("native", "watchdog", "cpuWatcher")
                .put("threatLevel", currentThreatLevel.get())
    }

    internal fun determineThreatLevelFromCpuState(): ThreatLevel {
        val usage = cpuService.getUsage()

        val threatLevel = when {
            // NaN falls in no range, so without this branch an unreadable usage would land in the
            // else branch as CRITICAL.
            usage.isNaN() -> ThreatLevel.UNKNOWN
            // With actionThreshold 70 and killThreshold 90, usage 70 is LOW because this range is
            // tried first, 80 and 90 are HIGH, and 95 is CRITICAL.
            usage in Double.NEGATIVE_INFINITY..actionThreshold -> ThreatLevel.LOW
            usage in actionThreshold..killThreshold -> ThreatLevel.HIGH
            else -> ThreatLevel.CRITICAL
        }

        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Cpu -> usage:$usage threatLevel:$threatLevel", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }

        return threatLevel
    }
}
