/*
 * Serves segment URLs from the local proxy through the JavaScript side, but only while the engine
 * is running. For each request it forges the target URL and creates a call whose id is derived
 * from that URL. It then suspends until the call finishes. The returned binary data is written to
 * the client, unless the code is NO_RESPONSE, in which case the request goes to the forwarder
 * instead.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.proxy.ProxyEndpoint
import io.dravoza.dna.core.proxy.ProxyRequestForwarder
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendSegment

import java.io.OutputStream

internal class SegmentProxyEndpoint(
    private val stateManager: StateManager,
    private val segmentCallFactory: SegmentCallFactory,
    private val targetUrlManager: TargetUrlManager,
    private val requestForwarder: ProxyRequestForwarder,
    private val streamFormat: StreamFormat
) : ProxyEndpoint {

    override fun accept(url: String): Boolean = stateManager.isDnaRunning && streamFormat.isSegmentUrl(url)

    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        val url = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString)
        val call = segmentCallFactory.newCall(url, request.headers)
        // A failure held in the result is rethrown here rather than falling back to the forwarder.
        return call.executeCancellably().getOrThrow()
            .let { segmentResponse ->
                if (segmentResponse.code != NO_RESPONSE) {
                    stream.sendSegment(
                        request.keepAlive(),
                        segmentResponse.binaryData
                    )
                } else {
                    requestForwarder.execute(request, stream)
                }
            }
    }

    companion object {
        const val NO_RESPONSE = 644
    }
}
