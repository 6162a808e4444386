/*
 * Reacts to settings changes by reading the screen brightness setting and the music stream volume,
 * then sends a percentage event for each value that differs from the last one seen. Both cached
 * values start at 0, so the first call with a nonzero value sends an event, and a call where
 * neither value moved sends none.
 */
package tv.molotov.android.player.content

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.provider.Settings
import tv.molotov.android.player.event.EventCollector
import tv.molotov.android.player.event.EventCollector.PlayerEvent

/**
 * Observer in charge of handling changes for user's brightness and volume preferences
 */
class AudioAndBrightnessContentObserver(
    private val context: Context,
    private val eventCollector: EventCollector
) : ContentObserver(null) {

    companion object {
        const val DEFAULT_BRIGHTNESS_LEVEL = 0
        const val MAX_BRIGHTNESS_LEVEL = 255
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var currentBrightness: Int = DEFAULT_BRIGHTNESS_LEVEL
    private var currentVolume: Int = 0

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        // A missing brightness setting reads as 0.
        val brightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (currentBrightness != brightness) {
            currentBrightness = brightness
            eventCollector.collect(PlayerEvent.BrightnessChange(brightnessToPercent(brightness)))
        }
        if (currentVolume != volume) {
            currentVolume = volume
            eventCollector.collect(PlayerEvent.VolumeChange(volumeToPercent(volume)))
        }
    }

    /**
     * Scaled against the stream's maximum with integer division; with a maximum of 15, level 7
     * gives 700 / 15 = 46.
     */
    private fun volumeToPercent(level: Int): Int =
        level * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /**
     * Integer division truncates: a level of 128 gives 12800 / 255 = 50, and 255 gives 100.
     */
    private fun brightnessToPercent(level: Int): Int =
        level * 100 / MAX_BRIGHTNESS_LEVEL
}
