/*
 * Outcome of one segment call: its request, a code, and binary data that is null on failure.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.binary.store.BinaryData

internal class SegmentResponse(
    val request: SegmentRequest,
    val code: Int,
    val binaryData: BinaryData?
) {
    override fun toString(): String = "SegmentResponse(request=${request.url}, code=$code, binaryData=$binaryData)"
}
