/*
 * Sends page views, playback starts and server-described analytics events to Firebase Analytics
 * through one instance fetched at construction.
 */
package com.welmeren.common.analytics

import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.models.api.models.AnalyticsV2
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.utils.GAHelper

class FirebaseAnalyticsClient(application: Application) : AnalyticsClient(application) {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    override fun trackNavigationHistory(tag: String?, navigationHistory: List<String>?) {
        navigationHistory?.let { list ->
            if (list.isNotEmpty()) {
                val lastElement: String = list[list.size - 1]
                // Only the last history entry is logged, as the title of a page_view event.
                val params = Bundle()
                params.putString("title", lastElement)
                firebaseAnalytics.logEvent("page_view", params)
            }
        }
    }

    override fun trackMediaPlayed(
        sharedPrefDataSource: SharedPrefDataSource?,
        item: PlaybackItem?,
        sectionName: String?,
        origin: String?,
        menuItemOrigin: String?,
    ) {
        // Each parameter is put even when item is null: nullable reads put null strings, and the
        // toString calls put the text "null".
        val params = Bundle()
        params.putString("menu_item_origin", menuItemOrigin)
        params.putString("section_title", item?.sessionId)
        params.putString("title", item?.analytics?.showName)
        params.putString("external_id", item?.showName)
        item?.let {
            // Duration is formatted as elapsed time, so 125 seconds becomes "02:05" and 3725
            // seconds becomes "1:02:05".
            params.putString("duration", DateUtils.formatElapsedTime(it.durationSeconds.toLong()))
        }
        params.putString("categories", item?.tileType.toString())
        params.putString("origin", origin)
        params.putString("season", item?.episodeNumber.toString())
        firebaseAnalytics.logEvent("playback_started", params)
    }

    override fun trackAnalyticsEvent(analyticsV2: AnalyticsV2?) {
        analyticsV2?.let {
            // GAHelper builds the parameters from the AnalyticsV2 object, and every such event is
            // logged under the name SHOW, while a null argument logs nothing.
            val bundle = GAHelper.buildBundle(it)
            firebaseAnalytics.logEvent("SHOW", bundle)
        }
    }
}
