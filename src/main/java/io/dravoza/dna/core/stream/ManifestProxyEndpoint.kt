/*
 * Proxies manifest requests by fetching the manifest upstream, passing a successful body to the
 * manifest service, and writing the service's result back to the client stream. Non-2xx responses
 * are relayed without calling the service. For a redirected main manifest, the target URL manager
 * is given the final URL, and that URL is passed to the manifest service.
 */
package io.dravoza.dna.core.stream

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.ProxyEndpoint
import io.dravoza.dna.core.proxy.ProxyRequestFactory
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendText
import io.dravoza.dna.core.utils.LoadedStringResponse
import io.dravoza.dna.core.utils.await
import okhttp3.Call
import java.io.OutputStream

internal class ManifestProxyEndpoint(
        private val callFactory: Call.Factory,
        private val manifestService: ManifestService,
        private val proxyRequestFactory: ProxyRequestFactory,
        private val targetUrlManager: TargetUrlManager,
        private val streamFormat: StreamFormat) : ProxyEndpoint {

    /**
     * Only URLs that the configured stream format recognizes as manifests are routed to this
     * endpoint.
     */
    override fun accept(url: String): Boolean = streamFormat.isManifestUrl(url)

    suspend override fun execute(request: ProxyRequest,
                                            stream: OutputStream): Boolean =
            proxyRequestFactory.buildManifestRequest(request).let { requestToExecute ->
                val response: LoadedStringResponse = callFactory
                        .newCall(requestToExecute)
                        .also { call ->
                            if (Logger.shouldLog(LogLevel.DEBUG)) {
                                // The log entry is built only when DEBUG is enabled, so the
                                // request is not formatted otherwise.
                                val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Request -> ${call.request()}", null, arrayOf(LogScope.HTTP))
                                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                            }
                        }
                        .await()
                        .getOrThrow()

                // An error status such as 404 is returned with its original headers and body, and
                // the manifest service is skipped.
                if (response.code !in 200..299) {
                    return sendText(stream, request.keepAlive(), response.code, response.headers, response.mediaType, response.body)
                }

                val isMainManifest = targetUrlManager.isMainManifest(requestToExecute.url())

                // Redirects are tracked only for the main manifest: if a request to host a ends at
                // host b, b is recorded as the new main manifest URL and passed to the service. A
                // playlist keeps the requested URL.
                val responseUrl = if (isMainManifest && requestToExecute.url() != response.url) {
                    targetUrlManager.redirectMainManifestUrl(response.url)

                    response.url
                }
                else requestToExecute.url()

                // A missing body is still answered, with no text
                response.body
                        ?.run {
                            if (!isMainManifest) {
                                manifestService.loadPlaylistManifest(responseUrl, this)
                            } else {
                                manifestService.loadMainManifest(responseUrl, this)
                            }
                        }
                        .let {
                            // Here it is the service's output, or null when there was no body, and
                            // it is sent with the upstream status, headers and media type.
                            sendText(stream, request.keepAlive(), response.code, response.headers, response.mediaType, it)
                        }
            }
}
