/*
 * Signals a segment request replaced by a newer call with the same id.
 */
package io.dravoza.dna.core.binary

import java.util.concurrent.CancellationException

internal class SegmentRequestOverridingException(segmentRequest: SegmentRequest) :
    CancellationException("Segment request has been overridden. $segmentRequest")
