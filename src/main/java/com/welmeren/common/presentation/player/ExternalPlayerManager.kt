/*
 * Sends a channel to the external player for its brand. The BBC player is created once, in the
 * constructor, and only when the use_bbc_iplayer boolean resource is true.
 */
package com.welmeren.common.presentation.player

import android.app.Activity
import android.app.Application

import com.welmeren.common.R
import com.welmeren.common.data.mappers.enums.ChannelType
import com.welmeren.common.utils.ResourceProvider

class ExternalPlayerManager(application: Application) {
    private var bbcPlayer: BbcExternalPlayer? = null
    init {
        if (application.resources.getBoolean(R.bool.use_bbc_iplayer)) {
            bbcPlayer = BbcExternalPlayer(application)
        }
    }

    fun launchForChannel(activity: Activity, channelType: ChannelType, channelName: String?, resourceProvider: ResourceProvider) {
        // Any brand other than "bbc" does nothing. So does "bbc" when the resource flag left
        // bbcPlayer null.
        when (channelType.brand) {
            "bbc" -> bbcPlayer?.launch(activity, channelType, channelName, resourceProvider)
        }
    }
}
