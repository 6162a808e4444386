package io.dravoza.dna.core.utils

/**
 * Time source of the QoS counters.
 */
interface Clock {
    fun currentTimeMillis(): Long
}

/**
 * The wall clock.
 */
object SystemClock : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
