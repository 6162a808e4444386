/*
 * Builds segment calls whose request id comes from the URL.
 */
package io.dravoza.dna.core.binary

import okhttp3.HttpUrl

internal class SegmentCallFactory(
    private val segmentHandler: SegmentHandler
) {

    fun newCall(url: HttpUrl, headers: Map<String, String>): SegmentCall {
        // Equal URLs hash alike, so they get the same id and share one slot in the callback store.
        val request = SegmentRequest(url.hashCode().toString(), url, headers)
        return SegmentCall(segmentHandler, request)
    }
}
