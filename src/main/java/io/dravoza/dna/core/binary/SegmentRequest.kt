/*
 * Holds one segment fetch's id, URL and headers; the handler destructures them in that order.
 */
package io.dravoza.dna.core.binary

import okhttp3.HttpUrl

internal data class SegmentRequest(
    val id: String,
    val url: HttpUrl,
    val headers: Map<String, String>
) {
    override fun toString(): String = "SegmentRequest(id='$id', url=$url, headers=$headers)"
}
