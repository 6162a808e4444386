/*
 * Rewind and fast-forward step sizes in milliseconds for session controls.
 */
package tv.molotov.android.player.mediasession

data class MltMediaSessionConfig(
    val rewindSeekMs: Long,
    val fastForwardSeekMs: Long
)
