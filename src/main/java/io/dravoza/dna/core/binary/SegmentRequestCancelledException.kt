/*
 * Signals a cancelled segment request; as a CancellationException, coroutine code treats it as
 * cancellation.
 */
package io.dravoza.dna.core.binary

import java.util.concurrent.CancellationException

internal class SegmentRequestCancelledException(segmentRequest: SegmentRequest) :
    CancellationException("Segment request has been cancelled. $segmentRequest")
