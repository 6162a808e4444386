/*
 * Samples memory on each watch, turns the free-memory share of the maximum into a threat level,
 * and sends p2pCacheHigh on HIGH. It also tracks the largest, smallest and running average of the
 * sampled value, which appendStatsAnalytics writes into the stats payload. The largest and
 * smallest are reset there, so each report covers the samples since the previous one. Any
 * exception during sampling yields CRITICAL.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.analytics.AtomicStaircaseLong
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.GarbageCollectorObserver
import io.dravoza.dna.core.system.MemoryService
import io.dravoza.dna.core.utils.setAndGet
import io.dravoza.dna.core.utils.setIfBigger
import io.dravoza.dna.core.utils.setIfSmaller
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.percentageOf

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

@DnaBean
internal class MemoryWatcher(
        private val memoryService: MemoryService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Double,
        private val killThreshold: Double,
        private val garbageCollectorObserver: GarbageCollectorObserver? = null
) : Watcher {
    private var currentThreatLevel = AtomicReference(ThreatLevel.LOW)
    /**
     * These start at opposite extremes so that any first sample replaces them, and a report taken
     * with no sample since the last reset carries these extremes unchanged.
     */
    private val maxUsableMemory = AtomicLong(Long.MIN_VALUE)
    private val minUsableMemory = AtomicLong(Long.MAX_VALUE)
    private val averageUsableMemory = AtomicStaircaseLong(0L)

    init {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "MemoryWatcher started", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
    }

    override fun watch(): ThreatLevel {
        val level = determineThreatLevelFromMemoryState()
        when (level) {
            ThreatLevel.HIGH -> adaptiveResourceHandler.p2pCacheHigh()
            else -> {}
        }
        return currentThreatLevel.setAndGet(level)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload
                .getOrInsertJSONObject("native", "watchdog", "memoryWatcher")
                .apply {
                    put("threatLevel", currentThreatLevel.get())
                    put("maxFreeMemory", maxUsableMemory.getAndSet(Long.MIN_VALUE))
                    put("minFreeMemory", minUsableMemory.getAndSet(Long.MAX_VALUE))
                    put("avgFreeMemory", averageUsableMemory.get())
                }
    }

    private fun determineThreatLevelFromMemoryState(): ThreatLevel {
        return try {
            val maxMemory = memoryService.getMaxMemory()
            // usedMemory holds what getFreeMemory returns, and this same value feeds the
            // statistics and the percentage.
            val usedMemory = memoryService.getFreeMemory()

            maxUsableMemory.setIfBigger(usedMemory)
            minUsableMemory.setIfSmaller(usedMemory)
            averageUsableMemory.add(usedMemory)

            // Without an observer a GC is assumed to have happened
            val gcOccurred = garbageCollectorObserver?.didGcOccurred() ?: true

            val freeMemoryPercentage = usedMemory.percentageOf(maxMemory)
            val threatLevel = when {
                freeMemoryPercentage in actionThreshold..Double.POSITIVE_INFINITY -> ThreatLevel.LOW
                // With actionThreshold 20 and killThreshold 10, a share of 25 or 20 is LOW, 15
                // lands here, and 5 is CRITICAL.
                freeMemoryPercentage in killThreshold..actionThreshold -> {
                    when {
                        // currentThreatLevel still holds the previous watch result at this point.
                        // After a HIGH with no collection since, the next in-band reading drops to
                        // LOW, so with an observer that never reports a collection the levels
                        // alternate HIGH, LOW, HIGH.
                        currentThreatLevel.get() == ThreatLevel.HIGH && !gcOccurred -> ThreatLevel.LOW
                        else -> ThreatLevel.HIGH
                    }
                }
                else -> ThreatLevel.CRITICAL
            }

            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Memory -> freeMemoryPercentage:$freeMemoryPercentage " +
                        "gcOccurred:$gcOccurred " +
                        "threatLevel:$threatLevel", null, arrayOf(LogScope.WATCHDOG))
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            threatLevel
        } catch (e: Exception) {
            ThreatLevel.CRITICAL
        }
    }
}
