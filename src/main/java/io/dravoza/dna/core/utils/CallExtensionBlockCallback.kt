/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine: OkHttp calls onFailure or
 * onResponse, and each resumes the continuation with an ExecutionResult. An IOException becomes a
 * failure; a response is handed to block and its return value becomes a success, while any
 * exception from block or logging becomes a failure.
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

internal class CallExtensionBlockCallback(
    private val cont: CancellableContinuation<ExecutionResult<Any?>>,
    private val call: Call,
    private val block: (Closeable) -> Any?
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(
                level, "Exception while executing request -> ${call.request()}", e, arrayOf(LogScope.HTTP)
            )
            Logger.sink.write(level, "[DNA]", log)
        }
        cont.resume(ExecutionResult.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level, "Successful response -> $response", null, arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // use closes the response after block returns or throws, so the body is released in
            // both cases; a throw lands in the catch below.
            cont.resume(ExecutionResult.success(response.use(block)))
        } catch (e: Exception) {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level, "Exception while processing response -> $response", e, arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // Resuming with a failure here keeps the continuation from hanging when block or
            // logging throws.
            cont.resume(ExecutionResult.failure(e))
        }
    }
}
