package tv.molotov.android.player.config

import tv.molotov.android.player.tracking.youbora.MltYouboraConfig

/**
 * Configuration for the player
 *
 * @property isFullScreen, player start mode
 * @property youboraConfig, youbora configuration for tracking, if any
 * @property maxVideoResolution, max resolution accepted by the player
 * @property isUsingKoin, whether [org.koin.core.Koin] is used for the dependency injection
 */
data class MltPlayerConfig(
    val isFullScreen: Boolean,
    val youboraConfig: MltYouboraConfig?,
    val maxVideoResolution: MltVideoResolution? = null,
    val isUsingKoin: Boolean = false
)
