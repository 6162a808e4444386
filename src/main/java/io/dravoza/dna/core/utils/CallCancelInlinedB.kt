/*
 * When invoked, logs the request at DEBUG if enabled and then cancels the wrapped OkHttp call; the
 * Throwable passed in plays no part.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.io.Closeable
import okhttp3.Call

internal class CallCancelInlinedB(
    private val call: Call,
    private val block: (Closeable) -> Any?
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
            // Any exception thrown by the logger or by cancel is caught and dropped, so invoking
            // this never throws.
            call.cancel()
        } catch (e: Exception) {
            // Silently ignore any exceptions while cancelling the call
        }
    }
}
