/*
 * Cancels the wrapped OkHttp call when invoked, after writing a DEBUG log line with the request if
 * that level is enabled; the Throwable argument is not read.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import okhttp3.Call

internal class CallCancelHandler(
    private val call: Call
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        try {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level, "Cancelling request -> ${call.request()}", null, arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // Cancel runs after logging and inside the try, so a failure in either step is
            // swallowed and never reaches the caller.
            call.cancel()
        } catch (e: Exception) {
            // Silently ignore any exceptions while cancelling the call
        }
    }
}
