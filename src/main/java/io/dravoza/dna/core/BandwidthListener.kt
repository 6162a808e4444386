package io.dravoza.dna.core

/**
 * Receives the delivery engine's bandwidth estimate, in bits per second.
 */
interface BandwidthListener {
    fun onBandwidthChange(estimatedBandwidthBit: Long)
}
