package tv.molotov.android.player.config

/**
 * A video size cap for the player's track selection, in pixels.
 */
enum class MltVideoResolution(val width: Int, val height: Int) {
    HIGH(1920, 1080)
}
