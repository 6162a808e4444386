/*
 * Models timeline periods as a closed set of ad, VOD and live variants, each with a start position
 * and duration in milliseconds.
 */
package tv.molotov.android.player.data

/**
 * Sealed, so a when over periods can be exhaustive without an else branch.
 */
sealed class MltPeriod(open val startPositionMs: Long, open val durationMs: Long) {

    data class MltPeriodAd(
        val position: Int,
        override val startPositionMs: Long,
        override val durationMs: Long,
        val isNextPeriodAd: Boolean
    ) : MltPeriod(startPositionMs, durationMs)

    data class MltPeriodVod(
        val position: Int,
        override val startPositionMs: Long,
        override val durationMs: Long
    ) : MltPeriod(startPositionMs, durationMs)

    data class MltPeriodLive(val position: Int, override val startPositionMs: Long, override val durationMs: Long) : MltPeriod(startPositionMs, durationMs)
}
