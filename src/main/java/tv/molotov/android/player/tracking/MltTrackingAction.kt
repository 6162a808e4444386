/*
 * Names five playback actions: play, pause, seek, exit and ping.
 */
package tv.molotov.android.player.tracking

enum class MltTrackingAction {
    PLAY,
    PAUSE,
    SEEK,
    EXIT,
    PING
}
