/*
 * Exposes a player's playback time and loaded ranges; looper and buffer target have do-nothing
 * defaults.
 */
package io.dravoza.dna.core

import android.os.Looper

interface PlayerInteractor {

    fun playbackTime(): Long

    fun loadedTimeRanges(): List<TimeRange>

    fun looper(): Looper? = null

    fun bufferTarget(): Double = 0.0

    fun setBufferTarget(bufferTarget: Double) { }

}
