package io.dravoza.dna.core.stream

/**
 * What the engine learned from the stream's manifest.
 */
interface ManifestInfoProvider {
    fun isLive(): Boolean
}
