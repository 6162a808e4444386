/*
 * Carries DRM license settings for one stream; extra key request properties default to null and
 * multi-session to false.
 */
package tv.molotov.android.player.data

data class MltDrmInfo(
        val scheme: String,
        val providerUrl: String,
        val providerName: String,
        val streamId: String,
        val apiToken: String,
        val keyRequestProperties: List<String>? = null,
        val isMultiSessionAllowed: Boolean = false
)
