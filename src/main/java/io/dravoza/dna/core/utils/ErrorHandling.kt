package io.dravoza.dna.core.utils

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

/**
 * Reports an exception that a caller caught and goes on from: it is logged, never rethrown.
 */
fun handleException(e: Throwable) {
    val level = LogLevel.WARNING
    if (Logger.shouldLog(level)) {
        val log = Logger.logBuilder.makeFullLog(level, "Handled exception -> ${e.message}", e, arrayOf(LogScope.QA))
        Logger.sink.write(level, "[DNA]", log)
    }
}
