/*
 * Builds period models from a DASH manifest and converts total playback time into content time.
 * getAllAdPeriods filters getMltPeriod results down to ads, while convertTotalTimeToContentTime
 * subtracts earlier ad durations; both use Period.isAd.
 */
package tv.molotov.android.player.utils

import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import tv.molotov.android.player.data.MltPeriod
import tv.molotov.android.player.data.MltPeriod.MltPeriodAd
import tv.molotov.android.player.data.MltPeriod.MltPeriodLive
import tv.molotov.android.player.data.MltPeriod.MltPeriodVod

fun DashManifest.getMltPeriod(position: Int): MltPeriod {
    val period = getPeriod(position)
    return when {
        // In a dynamic manifest every period counts as live, so ad detection is skipped.
        dynamic -> MltPeriodLive(position, period.startMs, getPeriodDurationMs(position))
        period.isAd() -> {
            // The last period has no successor, so it never reports a following ad.
            val nextPeriod = if (position < periodCount - 1) getPeriod(position + 1) else null
            MltPeriodAd(position, period.startMs, getPeriodDurationMs(position), nextPeriod?.isAd() ?: false)
        }
        else -> MltPeriodVod(position, period.startMs, getPeriodDurationMs(position))
    }
}

fun DashManifest.getAllAdPeriods(): List<MltPeriodAd> =
    mutableListOf<MltPeriodAd>().apply {
        for (index in 0 until periodCount) {
            val period = getMltPeriod(index)
            if (period is MltPeriodAd) add(period)
        }
    }

fun DashManifest.convertTotalTimeToContentTime(currentPeriodIndex: Int, totalTimeMs: Long): Long {
    var result = totalTimeMs
    for (index in 0 until currentPeriodIndex) {
        val period = getPeriod(index)
        // For example, with a 30 s ad followed by content, 45 000 ms in period 1 becomes 15 000
        // ms.
        result -= if (period.isAd()) getPeriodDurationMs(index) else 0
    }
    return result
}
