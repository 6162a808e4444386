/*
 * Resumes a coroutine waiting on an OkHttp call with an ExecutionResult of LoadedStringResponse.
 * While the response is still open, its URL, status code, headers, content type and body text are
 * copied into a LoadedStringResponse. A network failure, or any exception while reading the
 * response, becomes a failure result instead.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class LoadStringCallback(
    private val cont: CancellableContinuation<ExecutionResult<LoadedStringResponse>>,
    private val call: Call
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "Exception while executing request -> ${call.request()}", e, arrayOf(LogScope.HTTP))
            Logger.sink.write(level, "[DNA]", log)
        }
        // OkHttp also delivers the cancellation of an enqueued call here as an IOException.
        val result = ExecutionResult.failure<LoadedStringResponse>(e)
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
                // The content type is read before string(), which loads the whole body into
                // memory. A null body leaves both fields null. Any status, such as a 500 with an
                // error page, still gives a success holding that code and text.
                LoadedStringResponse(
                    response.request().url(),
                    response.code(),
                    response.headers(),
                    response.body()?.contentType(),
                    response.body()?.string()
                )
            }
            val result = ExecutionResult.success(serviceResult)
            cont.resume(result)
        } catch(e: Exception) {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(level, "Exception while processing response -> $response", e, arrayOf(LogScope.HTTP))
                Logger.sink.write(level, "[DNA]", log)
            }
            val result: ExecutionResult<LoadedStringResponse> = ExecutionResult.failure(e)
            cont.resume(result)
        }
    }

}
