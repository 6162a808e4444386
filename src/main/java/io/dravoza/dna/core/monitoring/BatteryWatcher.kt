/*
 * Maps battery readings to a threat level and switches peer-to-peer off and on through
 * AdaptiveResourceHandler. Each watch call reads the service and stores the level. The
 * peerPoolActive flag makes suspend and activate go out once per transition, not on every HIGH or
 * LOW reading, and CRITICAL and UNKNOWN change nothing. appendStatsAnalytics reports whatever the
 * latest watch stored, which is LOW before the first.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.BatteryService
import io.dravoza.dna.core.utils.getOrInsertJSONObject

import org.json.JSONObject

@DnaBean
class BatteryWatcher(
        private val batteryService: BatteryService,
        private val adaptiveResourceHandler: AdaptiveResourceHandler,
        private val actionThreshold: Int,
        private val killThreshold: Int,
        private val ignorePlugged: Boolean,
        private val killInPowerSaveMode: Boolean,
        private val killInLowBattery: Boolean,
        private var peerPoolActive: Boolean = true
) : Watcher {
    private var currentThreatLevel: ThreatLevel = ThreatLevel.LOW

    init {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "BatterWatcher started", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
    }

    override fun watch(): ThreatLevel {
        currentThreatLevel = determineThreatLevelFromBatteryState()

        when {
            peerPoolActive && currentThreatLevel == ThreatLevel.HIGH -> { adaptiveResourceHandler.suspendP2P(); peerPoolActive = false }
            !peerPoolActive && currentThreatLevel == ThreatLevel.LOW -> { adaptiveResourceHandler.activeP2P(); peerPoolActive = true }
        }
        return currentThreatLevel
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload
                .getOrInsertJSONObject("native", "watchdog", "batteryWatcher")
                .put("threatLevel", currentThreatLevel)
    }

    internal fun determineThreatLevelFromBatteryState(): ThreatLevel {
        val isPlugged = batteryService.isPlugged
        val isInPowerSaveMode = batteryService.isPowerSaveModeOn
        val isBatteryLow = batteryService.isLowBattery
        val batteryLevel = batteryService.batteryLevel

        // Order decides ties: being plugged in gives LOW before any other check unless
        // ignorePlugged is set, and the power-save and low-battery flags win over the numeric
        // level.
        val threatLevel = when {
            isPlugged && !ignorePlugged -> ThreatLevel.LOW
            isInPowerSaveMode && killInPowerSaveMode -> ThreatLevel.CRITICAL
            isBatteryLow && killInLowBattery -> ThreatLevel.CRITICAL
            // With actionThreshold 30 and killThreshold 15, a level of 30 matches this branch
            // first and is LOW, 20 and 15 are HIGH, and 14 is CRITICAL. If killThreshold exceeds
            // actionThreshold, the next range is empty and every level below actionThreshold is
            // CRITICAL.
            batteryLevel in actionThreshold..Int.MAX_VALUE -> ThreatLevel.LOW
            batteryLevel in killThreshold..actionThreshold -> ThreatLevel.HIGH
            else -> ThreatLevel.CRITICAL
        }

        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Battery -> batteryLevel:$batteryLevel " +
                    "isPlugged:$isPlugged " +
                    "isPowerSaveModeOn:$isInPowerSaveMode " +
                    "isLowBattery:$isBatteryLow " +
                    "threatLevel:$threatLevel", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }

        return threatLevel
    }
}
