/*
 * Reports user activity to Batch: screen views, purchases, profile attributes, and recently viewed
 * channels, shows and downloaded content. Each screen view goes out as an immediate event, and a
 * second event follows four seconds later on an io-scheduler timer. Purchase and subscription data
 * is written as user attributes through an editor whose changes take effect on save(). Playback
 * and profile tracking read and write recent values in SharedPrefDataSource and pass each one
 * through sendEventIfNotEmpty. Several overrides do nothing here.
 */
package com.welmeren.common.analytics

import android.app.Activity
import android.app.Application
import android.text.format.DateFormat
import com.batch.android.Batch
import com.billing.InAppPurchaseModel
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.models.InAppProductUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class BatchAnalyticsClient(
    application: Application
) : AnalyticsClient(application) {

    override fun trackNavigationHistory(tag: String?, navigationHistory: List<String>?) {
        navigationHistory?.let { history ->
            if (history.isNotEmpty()) {
                // The last entry of the history is taken as the screen now shown, and an empty or
                // null history sends nothing.
                val lastElement = history[history.size - 1]
                Batch.User.trackEvent("screen_view", lastElement)
                // Second event once the screen has stayed visible for 4 seconds
                Observable.timer(4000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .subscribe { Batch.User.trackEvent("screen_view_after_interval", lastElement) }
            }
        }
    }

    override fun trackPurchase(currentUser: AnalyticsManager.AnalyticsUser, inAppPurchaseModel: InAppPurchaseModel?, price: String?) {
        inAppPurchaseModel?.let { purchaseModel ->
            price?.let {
                // originalJson is the purchase's raw JSON, and its purchaseTime field is read as
                // epoch milliseconds.
                val purchase = JSONObject(purchaseModel.originalJson)
                val purchaseTimeMillis = purchase.optString("purchaseTime", "").toLong()
                // The date is formatted in the device's default time zone, so a purchaseTime of 0
                // becomes "1970-01-01 00:00:00" in a UTC zone.
                val dateFormat = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date(purchaseTimeMillis)).toString()
                val data = com.batch.android.json.JSONObject().apply {
                    put("subscription_id", purchaseModel.sku)
                    put("subscription_date", dateFormat)
                }
                Batch.User.trackTransaction(price.toDouble(), data)
            }
            // These attributes are saved whenever a purchase model is present, even when the price
            // is null.
            Batch.User.editor()
                .setAttribute("subscription_status", currentUser.subscriptionStatus)
                .setAttribute("plan_code", purchaseModel.sku)
                .save()
        }
    }

    override fun updateSubscription(currentUser: AnalyticsManager.AnalyticsUser) {
        Batch.User.editor()
            .setAttribute("subscription_status", currentUser.subscriptionStatus)
            .setAttribute("subscription_valid_until", currentUser.validUntil)
            .save()
    }

    override fun identifyUser(currentUser: AnalyticsManager.AnalyticsUser) {
        // Nothing reaches the Batch profile until save() runs at the end of the chain.
        Batch.User.editor()
            .setAttribute("user_id", currentUser.userId)
            .setAttribute("email", currentUser.email)
            .setAttribute("first_name", currentUser.firstName)
            .setAttribute("last_name", currentUser.lastName)
            .setAttribute("account_created_at", currentUser.accountType)
            .save()
    }

    /**
     * This override and the other empty overrides below send nothing to Batch.
     */
    override fun reset() {
    }

    override fun onActivity(activity: Activity?) {
    }

    override fun trackAction(category: String?, action: String?) {

    }

    override fun trackSearch(origin: String?, query: String?) {

    }

    override fun trackProfileSelected(sharedPrefDataSource: SharedPrefDataSource, profileName: String?) {
        // Three slots are sent: the first comes from the argument and the other two from saved
        // values. Null or empty values are skipped, so fewer than three events may go out.
        sendEventIfNotEmpty("content_downloaded_name_1", profileName)
        sendEventIfNotEmpty("content_downloaded_name_2", sharedPrefDataSource.getSavedValue("CONTENT_DOWNLOADED_2"))
        sendEventIfNotEmpty("content_downloaded_name_3", sharedPrefDataSource.getSavedValue("CONTENT_DOWNLOADED_3"))
    }

    override fun trackMediaPlayed(
        sharedPrefDataSource: SharedPrefDataSource,
        item: PlaybackItem?,
        sectionName: String?,
        origin: String?,
        menuItemOrigin: String?,
    ) {
        item?.let { playbackItem ->
            if (playbackItem.tileType == TileType.LIVE || playbackItem.tileType == TileType.PROGRAMME) {
                // The write comes before slots 2 and 3 are read, so those reads see the
                // preferences after this update.
                sharedPrefDataSource.setLastChannelViewed(playbackItem.sourceUrl)
                sendEventIfNotEmpty("last_channel_viewed_1", playbackItem.sourceUrl)
                sendEventIfNotEmpty("last_channel_viewed_2", sharedPrefDataSource.getPreferenceValue("LAST_CHANNEL_VIEWED_2"))
                sendEventIfNotEmpty("last_channel_viewed_3", sharedPrefDataSource.getPreferenceValue("LAST_CHANNEL_VIEWED_3"))
            } else {
                sharedPrefDataSource.setLastShowViewed(playbackItem.url)
                sendEventIfNotEmpty("last_show_viewed_1", playbackItem.url)
                sendEventIfNotEmpty("last_show_viewed_2", sharedPrefDataSource.getStoredValue("LAST_SHOW_VIEWED_2"))
                sendEventIfNotEmpty("last_show_viewed_3", sharedPrefDataSource.getStoredValue("LAST_SHOW_VIEWED_3"))
            }
        }
    }

    override fun trackPlaybackStarted(item: PlaybackItem?, origin: String?, sectionName: String?) {

    }

    override fun trackMediaViewed(contentId: String?, position: Int, title: String?, type: String?, isLive: Boolean, origin: String?) {

    }

    override fun trackShare(origin: String?, url: String?) {

    }

    override fun trackCustomEvent(event: String, info: String) {
        // The event name comes straight from the caller and is sent only when info is non-empty.
        sendEventIfNotEmpty(event, info)
    }

    override fun trackRadioPlayed(station: String?, show: String?, origin: String?, position: Long) {

    }

    override fun trackProductViewed(payScreenPage: String?, selectedPlan: InAppProductUiModel?) {

    }

    /**
     * This is the single gate for Batch events: attribute is the event name and value is its
     * label. Nothing is sent for null or empty values.
     */
    private fun sendEventIfNotEmpty(attribute: String, value: String?) {
        if (!value.isNullOrEmpty()) Batch.User.trackEvent(attribute, value)
    }

    companion object
}
