/*
 * Relays resource-pressure signals from the watchers in this package to a script runtime. Each
 * method first writes a debug log under the watchdog scope, which is built only when debug logging
 * is enabled. It then hands a fixed one-statement script call to the CallExecutor.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

@DnaBean
internal class AdaptiveResourceHandler(private val callExecutor: CallExecutor) {
    /**
     * BatteryWatcher calls this only when its level returns to LOW after it had suspended
     * peer-to-peer.
     */
    fun activeP2P() {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Enable P2P", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        callExecutor.execute("Panama.activeP2P();")
    }

    fun suspendP2P() {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Disable P2P", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        callExecutor.execute("Panama.suspendP2P();")
    }

    /**
     * CpuWatcher calls this on every HIGH reading, not just when the level changes.
     */
    fun peerPoolHigh() {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "PeerPoolHigh event", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        callExecutor.execute("Panama.peerPoolHigh();")
    }

    fun p2pCacheHigh() {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "P2PCacheHigh event", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        callExecutor.execute("Panama.p2pCacheHigh();")
    }
}
