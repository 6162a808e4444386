/*
 * Answers a proxy request without fetching anything: it forges the upstream URL from the request's
 * URI and query string, logs the mapping at INFO, and passes that URL to redirect on the client
 * stream.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.redirect
import java.io.IOException
import java.io.OutputStream

internal class DefaultProxyRequestForwarder(
  private val targetUrlManager: TargetUrlManager,
) : ProxyRequestForwarder {

  @Throws(IOException::class)
  override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
    val targetUrl = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString).toString()
    val level = LogLevel.INFO
    if (Logger.shouldLog(level)) {
      val message = Logger.logBuilder.makeFullLog(
        level,
        "Redirecting request ${request.uri} ===> $targetUrl",
        null,
        arrayOf(LogScope.HTTP, LogScope.PROXY)
      )
      Logger.sink.write(level, "[DNA]", message)
    }
    // The keep-alive flag comes from the incoming request, and redirect's Boolean is returned
    // unchanged.
    return redirect(stream, request.keepAlive(), targetUrl)
  }
}
