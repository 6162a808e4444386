package com.welmeren.common.presentation.player.dravoza

import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.TimeRange
import java.lang.reflect.Field

/**
 * Lets the Dravoza client read the player's position and buffer and steer the buffer target. The
 * target is the load control's maximum buffer, reached through its fields named maxBufferFieldName
 * and minBufferFieldName (microseconds); without such fields the target reads 0 and is not set.
 */
class ExoPlayerInteractor(
    private val exoPlayer: ExoPlayer,
    private val loadControl: LoadControl,
    maxBufferFieldName: String,
    minBufferFieldName: String
) : PlayerInteractor {

    private val maxBufferField: Field? = bufferField(maxBufferFieldName)
    private val minBufferField: Field? = bufferField(minBufferFieldName)

    private fun bufferField(name: String): Field? = try {
        loadControl.javaClass.getDeclaredField(name).apply { isAccessible = true }
    } catch (e: NoSuchFieldException) {
        null
    }

    override fun playbackTime(): Long = exoPlayer.currentPosition

    /** The buffered span ahead of the play head, in milliseconds. */
    override fun loadedTimeRanges(): List<TimeRange> {
        val position = exoPlayer.currentPosition
        return listOf(TimeRange(position, maxOf(0L, exoPlayer.bufferedPosition - position)))
    }

    override fun looper(): Looper = exoPlayer.applicationLooper

    /** In seconds. */
    override fun bufferTarget(): Double = (maxBufferField?.getLong(loadControl) ?: 0L) / 1_000_000.0

    /** In seconds; a target below the minimum buffer is raised to it. */
    override fun setBufferTarget(bufferTarget: Double) {
        val field = maxBufferField ?: return
        val minimumUs = minBufferField?.getLong(loadControl) ?: 0L
        field.setLong(loadControl, maxOf(minimumUs, (bufferTarget * 1_000_000).toLong()))
    }
}
