/*
 * Callbacks fired by MltTracker after monitoring starts or stops.
 */
package tv.molotov.android.player.tracking

interface MltTrackerListener {
    fun onStartTracker()

    fun onStopTracker()
}
