/*
 * Lists the player states as singletons, with failures grouped under a sealed Error that carries a
 * message, so a when over MltPlayerState or Error can cover every case without an else branch.
 */
package tv.molotov.android.player.states

sealed class MltPlayerState {
    object Ready : MltPlayerState()
    object Playing : MltPlayerState()
    object Paused : MltPlayerState()
    object Buffering : MltPlayerState()
    object Ended : MltPlayerState()
    object NoMedia : MltPlayerState()
    sealed class Error(open val message: String) : MltPlayerState() {
        data class SourceError(override val message: String) : Error(message)
        data class RendererError(override val message: String) : Error(message)
        data class SeekError(override val message: String) : Error(message)
        data class UnexpectedError(override val message: String) : Error(message)
    }

}
