/*
 * Resumes a suspended coroutine with the outcome of an OkHttp call, reading the whole response
 * into a LoadedStringResponse instead of handing it to a caller block. onFailure reports the
 * IOException as a failure. onResponse copies the request URL, status code, headers, content type
 * and body text, closes the response, and reports that as a success; any exception while doing so
 * becomes a failure.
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

internal class CallExtensionLoadedCallback(
    private val cont: CancellableContinuation<ExecutionResult<LoadedStringResponse>>,
    private val call: Call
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
            cont.resume(ExecutionResult.success(response.use {
                // If body() is null, both content type and text are null; otherwise contentType is
                // taken before string() reads the body to its end, loading it all into memory.
                LoadedStringResponse(
                    it.request().url(),
                    it.code(),
                    it.headers(),
                    it.body()?.contentType(),
                    it.body()?.string()
                )
            }))
        } catch (e: Exception) {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(
                    level, "Exception while processing response -> $response", e, arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(level, "[DNA]", log)
            }
            // A body read error thrown by string() is reported here as a failure.
            cont.resume(ExecutionResult.failure(e))
        }
    }
}
