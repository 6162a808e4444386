/*
 * Maps the service config onto Youbora Options, either into a new instance or over an existing
 * one, through the same fill step so both paths set identical fields.
 */
package tv.molotov.android.player.tracking.youbora

import com.npaw.youbora.lib6.plugin.Options

import tv.molotov.android.player.utils.DeviceType

object MltYouboraOptions {
    fun createOptions(config: MltYouboraConfig?): Options {
        val options = Options()
        fillOptionsWithConfig(options, config)
        return options
    }

    fun updateOptions(options: Options, config: MltYouboraConfig?) {
        fillOptionsWithConfig(options, config)
    }

    /**
     * Fill youbora options with mlt service data
     */
    private fun fillOptionsWithConfig(
        options: Options, config: MltYouboraConfig?
    ) {
        // A null config leaves accountCode and username null and disables the plugin.
        options.apply {
            accountCode = config?.accountCode
            isEnabled = config?.enabled ?: false
            deviceType = DeviceType.getDeviceType(config?.deviceType)
            username = config?.userId
        }
    }
}
