/*
 * Carries tracking values as a map from string keys to string values.
 */
package tv.molotov.android.player.data

data class MltTracking(
    val youboraTracking: Map<String, String>
)
