/*
 * Maps a nullable device category to a platform label string and checks for TV devices.
 */
package tv.molotov.android.player.utils

private const val YOUBORA_ANDROID = "Android"
private const val YOUBORA_ANDROID_PHONE = "AndroidPhone"
private const val YOUBORA_ANDROID_TABLET = "AndroidTablet"
private const val YOUBORA_ANDROID_TV = "AndroidTV"

enum class DeviceType {
    PHONE, TABLET, TV, ANOTHER;

    companion object {
        fun getDeviceType(deviceType: DeviceType?): String {
            return when (deviceType) {
                PHONE -> YOUBORA_ANDROID_PHONE
                TABLET -> YOUBORA_ANDROID_TABLET
                TV -> YOUBORA_ANDROID_TV
                else -> YOUBORA_ANDROID
            }
        }

        fun isDeviceTV(deviceType: DeviceType?): Boolean = deviceType == TV
    }
}
