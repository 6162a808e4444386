/*
 * Serves segment URLs by fetching the segment body through OkHttp and writing it to the client
 * with sendSegment. execute builds a GET through ProxyRequestFactory, runs it asynchronously, and
 * suspends until a callback resumes it with an ExecutionResult. When no bytes come back, the same
 * request goes to the injected forwarder, so the client still gets an answer. Each log step is
 * skipped unless Logger.shouldLog allows its level.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendSegment
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.resume

internal class FallbackSegmentProxyEndpoint(
    private val callFactory: Call.Factory,
    private val proxyRequestFactory: ProxyRequestFactory,
    private val requestForwarder: ProxyRequestForwarder,
    private val streamFormat: StreamFormat,
  ): ProxyEndpoint {

  /**
   * Only URLs that the configured StreamFormat classes as segments are routed here.
   */
  override fun accept(url: String): Boolean {
    return streamFormat.isSegmentUrl(url)
  }

  override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
    val infoLevel = LogLevel.INFO
    if (Logger.shouldLog(infoLevel)) {
      val message = Logger.logBuilder.makeFullLog(
        infoLevel,
        "[SEGMENT] Fallback segment endpoint for -> ${request.uri}",
        null,
        arrayOf(LogScope.BINARY, LogScope.HTTP)
      )
      Logger.sink.write(infoLevel, "[DNA]", message)
    }
    val proxyRequest = proxyRequestFactory.buildRegularRequest(request)
    val call = callFactory.newCall(proxyRequest)
    val requestLevel = LogLevel.DEBUG
    if (Logger.shouldLog(requestLevel)) {
      val message = Logger.logBuilder.makeFullLog(
        requestLevel,
        "Request -> ${call.request()}",
        null,
        arrayOf(LogScope.HTTP)
      )
      Logger.sink.write(requestLevel, "[DNA]", message)
    }
    // Bridges OkHttp's callback API into this coroutine; OkHttp invokes exactly one of the
    // callbacks below, and that callback resumes the continuation.
    val result = suspendCancellableCoroutine<ExecutionResult<ByteArray?>> { continuation ->

      continuation.invokeOnCancellation {
        // Cancelling the coroutine cancels the HTTP call. OkHttp then reports onFailure, and its
        // resume is ignored because the continuation is already cancelled. Any exception from
        // logging or cancel is swallowed.
        try {
          val level = LogLevel.DEBUG
          if (Logger.shouldLog(level)) {
            val message = Logger.logBuilder.makeFullLog(
              level,
              "Cancelling request -> ${call.request()}",
              null,
              arrayOf(LogScope.HTTP)
            )
            Logger.sink.write(level, "[DNA]", message)
          }
          call.cancel()
        } catch (_: Exception) {
        }
      }

      call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
          val level = LogLevel.DEBUG
          if (Logger.shouldLog(level)) {
            val message = Logger.logBuilder.makeFullLog(
              level,
              "Exception while executing request -> ${call.request()}",
              e,
              arrayOf(LogScope.HTTP)
            )
            Logger.sink.write(level, "[DNA]", message)
          }
          // A network error resumes with a failure instead of throwing, so the outcome reaches the
          // code after the suspension point.
          continuation.resume(ExecutionResult.failure(e))
        }

        override fun onResponse(call: Call, response: Response) {
          try {
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
              val message = Logger.logBuilder.makeFullLog(
                level,
                "Successful response -> $response",
                null,
                arrayOf(LogScope.HTTP)
              )
              Logger.sink.write(level, "[DNA]", message)
            }
            // use closes the response in every case. Only status 200 or 206 yields a body, so a
            // 404 resumes as a success with null bytes.
            val bytes = response.use {
              if (it.code == 200 || it.code == 206) {
                it.body?.bytes()
              } else {
                null
              }
            }
            continuation.resume(ExecutionResult.success(bytes))
          } catch (e: Exception) {
            // Reading the body can fail partway through; the error becomes a failure result
            // instead of escaping on OkHttp's callback thread.
            val level = LogLevel.DEBUG
            if (Logger.shouldLog(level)) {
              val message = Logger.logBuilder.makeFullLog(
                level,
                "Exception while processing response -> $response",
                e,
                arrayOf(LogScope.HTTP)
              )
              Logger.sink.write(level, "[DNA]", message)
            }
            continuation.resume(ExecutionResult.failure(e))
          }
        }
      })
    }

    val bytes = result.getOrNull()
    val sizeLevel = LogLevel.DEBUG
    if (Logger.shouldLog(sizeLevel)) {
      val message = Logger.logBuilder.makeFullLog(
        sizeLevel,
        "[SEGMENT] Fallback segment endpoint segment return size -> ${bytes?.size}",
        null,
        arrayOf(LogScope.BINARY, LogScope.HTTP)
      )
      Logger.sink.write(sizeLevel, "[DNA]", message)
    }
    // Example: a 206 carrying 1,024 bytes goes out through sendSegment, while a 404 gives null
    // bytes and the request is handed to requestForwarder instead.
    return if (bytes != null) {
      sendSegment(stream, request.keepAlive(), bytes)
    } else {
      requestForwarder.execute(request, stream)
    }
  }
}
