/*
 * Describes BBC iPlayer as an external player. Its name, package, store and web URL, scheme and
 * deep-link base are all read from string resources of the given context when the object is
 * constructed.
 */
package com.welmeren.common.presentation.player

import android.content.Context
import android.net.Uri

import com.welmeren.common.R

class BbcExternalPlayer(private val appContext: Context) : ExternalPlayer() {
    override val displayName: String = appContext.getString(R.string.bbc_iplayer)
    override val packageName: String = appContext.getString(R.string.bbc_iplayer_package_name)

    /**
     * ExternalPlayer.launch joins these values with the channel, as baseScheme + deepLinkBase +
     * slug for the app and baseUrl + path for the web fallback.
     */
    override val baseUrl: String = appContext.getString(R.string.bbc_iplayer_base_url)
    override val baseScheme: String = appContext.getString(R.string.bbc_iplayer_base_scheme)
    override val deepLinkBase: String = appContext.getString(R.string.bbc_iplayer_base_deep_link)

    override fun buildUri(url: String, context: Context): Uri {
        // Append the calling app's package name (dots replaced by underscores) as the referrer
        return Uri.parse("$url?bbc_referrer=${context.packageName.replace(".", "_")}")
    }
}
