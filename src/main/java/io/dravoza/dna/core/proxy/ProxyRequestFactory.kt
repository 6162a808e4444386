/*
 * Turns an incoming ProxyRequest into an OkHttp GET aimed at the upstream URL and copies the
 * client's headers onto it. The two build methods differ only in which TargetUrlManager method
 * forges the URL, and both use mapHeaders.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.utils.HttpHeaderValidator
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import java.io.UnsupportedEncodingException

internal class ProxyRequestFactory(
  private val targetUrlManager: TargetUrlManager,
) {

  @Throws(UnsupportedEncodingException::class)
  fun buildRegularRequest(request: ProxyRequest): Request {
    val httpUrl: HttpUrl = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString)
    val headers = mapHeaders(request.headers)

    return Request.Builder()
      .get()
      .url(httpUrl)
      .headers(headers)
      .build()
  }

  @Throws(UnsupportedEncodingException::class)
  fun buildManifestRequest(request: ProxyRequest): Request {
    val httpUrl: HttpUrl = targetUrlManager.forgeManifestTargetUrl(request.uri, request.queryParameterString)
    val headers = mapHeaders(request.headers)

    return Request.Builder()
      .get()
      .url(httpUrl)
      .headers(headers)
      .build()
  }


  private fun mapHeaders(map: Map<String, String>): okhttp3.Headers {
    val headers = Headers.Builder()
    return headers.apply {
      for (key in map.keys) {
        map[key]?.let { value ->
          try {
            // Headers rejected by the Host or Accept-Encoding checks are left out, so OkHttp
            // supplies its own values for the upstream call.
            if (HttpHeaderValidator.isNotHost(key) && HttpHeaderValidator.isNotAcceptEncoding(key)) {
              add(key, value)
            }
          } catch (ex: Exception) {
            // Headers.Builder.add throws on an invalid name or value. That one header is logged
            // and skipped, and the rest are still copied.
            val level = LogLevel.WARNING
            if (Logger.shouldLog(level)) {
              val message = Logger.logBuilder.makeFullLog(
                level,
                "Header $key value invalid $value",
                ex,
                arrayOf(LogScope.PROXY)
              )
              Logger.sink.write(level, "[DNA]", message)
            }
          }
        }
      }
    }.build()
  }
}
