/*
 * Thin facade over MltYouboraPlugin: trackInit sets it up, trackSessionStart and trackSessionStop
 * begin and end monitoring and then notify the optional listener, and updateTracking forwards the
 * service's extra parameters.
 */
package tv.molotov.android.player.tracking

import android.content.Context

import tv.molotov.android.player.data.MltTracking
import tv.molotov.android.player.tracking.youbora.MltYouboraConfig
import tv.molotov.android.player.tracking.youbora.MltYouboraPlugin
import tv.molotov.android.player.tracking.youbora.YouboraPlayerAdapter

class MltTracker(
    val context: Context,
    private var youboraPlayerAdapter: YouboraPlayerAdapter,
    private val config: MltYouboraConfig?,
    private val mltTrackerListener: MltTrackerListener?
) {
    /**
     * Created on the first call of any method, so constructing the tracker does not yet touch
     * Youbora.
     */
    private val mltYouboraPlugin by lazy { MltYouboraPlugin(context, youboraPlayerAdapter, config) }

    fun trackInit() {
        mltYouboraPlugin.init()
    }

    fun trackSessionStart() {
        mltYouboraPlugin.startMonitoring()
        mltTrackerListener?.onStartTracker()
    }

    fun trackSessionStop() {
        mltYouboraPlugin.stopMonitoring()
        mltTrackerListener?.onStopTracker()
    }

    fun updateTracking(tracking: MltTracking) {
        mltYouboraPlugin.updateOptions(tracking.youboraTracking)
    }
}
