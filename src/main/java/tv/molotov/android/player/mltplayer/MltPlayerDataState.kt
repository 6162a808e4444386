/*
 * Keeps the latest non-null MltPlayerData seen by dataCollectedFlow.
 */
package tv.molotov.android.player.mltplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class MltPlayerDataState(mltPlayerDataFlow: Flow<MltPlayerData?>) {

    private var currentData: MltPlayerData? = null

    /**
     * Throws until dataCollectedFlow has emitted at least once.
     */
    val mltPlayerData: MltPlayerData
        get() = currentData
            ?: throw UninitializedPropertyAccessException("lateinit property mltPlayerData has not been initialized")

    /**
     * The onEach runs only while this flow is collected; nulls are skipped, so the last non-null
     * value stays cached, and map turns each item into Unit.
     */
    val dataCollectedFlow: Flow<Unit> = mltPlayerDataFlow
        .filterNotNull()
        .onEach {
            currentData = it
        }
        .map { }
}
