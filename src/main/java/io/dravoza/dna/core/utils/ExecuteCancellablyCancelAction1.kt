/*
 * Cancels the held OkHttp call when invoked, first logging the request at DEBUG level. Its
 * Throwable? to Unit shape matches a coroutine cancellation handler.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.io.Closeable
import okhttp3.Call

internal class ExecuteCancellablyCancelAction1(
    private val call: Call,
    private val block: (Closeable) -> Any
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        try {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(level, "Cancelling request -> ${call.request()}", null, arrayOf(LogScope.HTTP))
                Logger.sink.write(level, "[DNA]", log)
            }
            // OkHttp then reports an enqueued call's cancellation to that call's callback as an
            // IOException through onFailure.
            call.cancel()
        } catch (e: Exception) {
            // failures while cancelling are ignored
        }
    }

}
