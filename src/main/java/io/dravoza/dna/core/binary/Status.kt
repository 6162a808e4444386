/*
 * Lifecycle states of a segment call; only PENDING counts as pending.
 */
package io.dravoza.dna.core.binary

internal enum class Status {
    IDLE,
    PENDING,
    COMPLETED,
    CANCELLED,
    OVERRIDDEN;

    fun isPending() = this == PENDING
}
