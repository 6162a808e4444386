/*
 * Lets a coroutine wait on an OkHttp call by resuming its continuation once for whichever callback
 * path runs, always with an ExecutionResult. A network failure, or an exception while handling the
 * response, becomes a failure result. A response handled without error becomes a success carrying
 * whatever block returned.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ExecuteCancellablyCallback2(
    private val cont: CancellableContinuation<ExecutionResult<Any>>,
    private val call: Call,
    private val block: (Closeable) -> Any
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val level = LogLevel.DEBUG
        // The log text renders the whole request, so it is built only when DEBUG output is
        // enabled.
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "Exception while executing request -> ${call.request()}", e, arrayOf(LogScope.HTTP))
            Logger.sink.write(level, "[DNA]", log)
        }
        // OkHttp also reports a cancelled enqueued call through onFailure, so cancellation arrives
        // as a failure result.
        val result = ExecutionResult.failure<Any>(e)
        cont.resume(result)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(level, "Successful response -> $response", null, arrayOf(LogScope.HTTP))
                Logger.sink.write(level, "[DNA]", log)
            }
            // the response is closed before the continuation is resumed
            val serviceResult = response.use {
                block(response)
            }
            // The status code is not checked here: a 500 that block reads without throwing still
            // counts as success.
            val result = ExecutionResult.success(serviceResult)
            cont.resume(result)
        } catch(e: Exception) {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(level, "Exception while processing response -> $response", e, arrayOf(LogScope.HTTP))
                Logger.sink.write(level, "[DNA]", log)
            }
            val result: ExecutionResult<Any> = ExecutionResult.failure(e)
            cont.resume(result)
        }
    }

}
