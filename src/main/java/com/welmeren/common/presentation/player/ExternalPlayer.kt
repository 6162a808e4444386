/*
 * Opens a channel in a separate player app. launch builds a deep link from the subclass's scheme,
 * its deep-link base and the channel slug, then passes it through the overridable buildUri. If an
 * activity can handle the resulting VIEW intent, launch starts it. If none can, launch shows a
 * dialog that can't be cancelled, which offers the store page for packageName or the channel's web
 * page at baseUrl plus path.
 */
package com.welmeren.common.presentation.player

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.welmeren.common.R
import com.welmeren.common.data.mappers.enums.ChannelType
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils

abstract class ExternalPlayer {
    abstract val displayName: String
    abstract val baseScheme: String
    abstract val baseUrl: String
    abstract val deepLinkBase: String

    abstract val packageName: String

    fun launch(activity: Activity, channelType: ChannelType, channelName: String?, resourceProvider: ResourceProvider) {
        val deepLink = baseScheme+deepLinkBase+ channelType.slug

        val uri = buildUri(deepLink, activity)

        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Asking the package manager first means the app deep link is fired only when something
        // can handle it. With no match, the user gets the dialog instead.
        if (activity.packageManager.queryIntentActivities(intent, 0).size > 0) {
            activity.startActivity(intent)
        } else {
            AlertDialog.Builder(activity)
                    .setMessage(resourceProvider.getFormattedString(R.string.external_player_redirect_message, channelName, displayName))
                    .setCancelable(false)
                    .setPositiveButton(resourceProvider.getLocalizedString(R.string.dialog_ok_text)) { dialog, _ ->
                        Utils.openStoreLink(activity, packageName)
                    }
                    .setNegativeButton(resourceProvider.getLocalizedString(R.string.dismiss_error)) { dialog, which ->
                        val url = "${baseUrl+channelType.path}"
                        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse(url)), 7890)
                    }
                    .create().show()
        }
    }

    /**
     * By default the deep link is parsed unchanged. BbcExternalPlayer overrides this to add its
     * referrer parameter.
     */
    open fun buildUri(url: String, context: Context): Uri {
        return Uri.parse(url)
    }

    companion object
}
