/*
 * Sends page views, share estimates, product views and purchase orders to Eulerian through the
 * EAnalytics singleton, and the remaining overrides do nothing. Each tracked call builds a
 * properties object with a builder, sets a page group and an action, and passes it to track. Share
 * and purchase events get a fresh transaction id made from the current time and a random factor.
 * Purchases also parse the price text with the default locale's currency format.
 */
package com.welmeren.common.analytics

import android.app.Activity
import android.app.Application
import com.billing.InAppPurchaseModel
import com.eulerian.android.sdk.EAEstimate
import com.eulerian.android.sdk.EAOrder
import com.eulerian.android.sdk.EAProducts
import com.eulerian.android.sdk.EAProperties
import com.eulerian.android.sdk.EAnalytics
import com.eulerian.android.sdk.Product
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.presentation.models.InAppProductUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import java.text.NumberFormat
import java.text.ParseException
import java.util.Date
import kotlin.math.roundToLong

class EulerianAnalyticsClient(application: Application) : AnalyticsClient(application) {

    override fun trackNavigationHistory(tag: String?, navigationHistory: List<String>?) {
        navigationHistory?.let { history ->
            if (history.isNotEmpty()) {
                val lastElement = history[history.size - 1]
                // The page is named after the last history entry and tag becomes its page group,
                // while an empty or null history sends nothing.
                val properties = EAProperties.Builder(lastElement)
                    .setPageGroup(tag)
                    .setAction("GENERIC")
                    .build()
                EAnalytics.getInstance().track(properties)
            }
        }
    }

    override fun trackShare(origin: String?, url: String?) {
        val timeStamp = Date().time
        // The id is "ref.", the epoch millisecond time, a dot, and that time scaled by a random
        // factor in [0, 1) and rounded, so a time of 1000 with a factor of 0.25 gives
        // "ref.1000.250".
        val transactionId = "ref." + timeStamp + "." + (timeStamp * Math.random()).roundToLong()
        val properties = EAEstimate.Builder("REGISTRATION", transactionId)
            .setAction("ESTIMATE")
            .setPageGroup(origin)
            .setType("Freemium_account")
            .build()
        EAnalytics.getInstance().track(properties as EAProperties)
    }

    override fun trackProductViewed(payScreenPage: String?, selectedPlan: InAppProductUiModel) {
        // selectedPlan is declared non-null here, so its sku and title are read directly.
        val product = Product.Builder(selectedPlan.sku)
            .setName(selectedPlan.title)
            .build()
        val properties = EAProducts.Builder("SUBSCRIPTION")
            .setPageGroup(payScreenPage)
            .setAction("PRODUCT")
            .addProduct(product)
            .build()
        EAnalytics.getInstance().track(properties as EAProperties)
    }

    override fun trackPurchase(currentUser: AnalyticsManager.AnalyticsUser, inAppPurchaseModel: InAppPurchaseModel?, price: String?) {
        // With a null purchase model, the product is built with a null sku and name.
        val product = Product.Builder(inAppPurchaseModel?.sku)
            .setName(inAppPurchaseModel?.title)
            .build()
        // This is currency formatting for the device's default locale, used both to parse the
        // price and to supply the currency code.
        val numberFormat = NumberFormat.getCurrencyInstance()
        // The price is parsed with that locale's currency format, so in a US locale "$4.99"
        // becomes 4.99. A null price becomes 0.0. Text that doesn't match the locale's format
        // becomes 0.0 and is sent without a currency.
        val parsedAmount = price?.let { try { numberFormat.parse(it) } catch (e: ParseException) { null } }
        val parsePrice = parsedAmount?.toDouble() ?: 0.0
        // When price is null the amount is 0.0, but the locale's currency code is still sent.
        val currencyCode = if (price != null && parsedAmount == null) null else numberFormat.currency?.currencyCode
        val timeStamp = Date().time
        val transactionId = "ref." + timeStamp + "." + (timeStamp * Math.random()).roundToLong()
        // The parsed amount is used twice: as the order total and as the price of its single
        // product with quantity 1.
        val order = EAOrder.Builder("CONFIRMATION", transactionId)
            .setAmount(parsePrice)
            .setPayment(inAppPurchaseModel?.title)
            .setCurrency(currencyCode)
            .setUID(currentUser.userId)
            .set("profile", "NOUVEAU_OU_ANCIEN_CLIENT")
            .addProduct(product, parsePrice, 1)
            .build()
        EAnalytics.getInstance().track(order as EAProperties)
    }

    /**
     * The overrides from here on send no identification, subscription, playback or custom event
     * data to Eulerian.
     */
    override fun identifyUser(currentUser: AnalyticsManager.AnalyticsUser) {

    }

    override fun reset() {
    }

    override fun onActivity(activity: Activity?) {
    }

    override fun updateSubscription(currentUser: AnalyticsManager.AnalyticsUser?) {
    }

    override fun trackProfileSelected(sharedPrefDataSource: SharedPrefDataSource?, profileName: String?) {

    }

    override fun trackMediaPlayed(
        sharedPrefDataSource: SharedPrefDataSource?,
        item: PlaybackItem?,
        sectionName: String?,
        origin: String?,
        menuItemOrigin: String?,
    ) {

    }

    override fun trackPlaybackStarted(item: PlaybackItem?, origin: String?, sectionName: String?) {

    }

    override fun trackMediaViewed(contentId: String?, position: Int, title: String?, type: String?, isLive: Boolean, origin: String?) {

    }

    override fun trackAction(category: String?, action: String?) {

    }

    override fun trackRadioPlayed(station: String?, show: String?, origin: String?, position: Long) {

    }

    override fun trackSearch(origin: String?, query: String?) {

    }

    override fun trackCustomEvent(event: String?, info: String?) {

    }
}
