/*
 * Groups subscription models under string keys and applies shared setup to every model in every
 * group: the init block sets each button label from localized strings, and updatePrices forwards a
 * price map to each model with the stored resource provider.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.R
import com.welmeren.common.utils.ResourceProvider

class NewSubscriptionsUiModel(
    val periods: Map<String, List<NewSubscriptionUiModel>>,
    private val resourceProvider: ResourceProvider) {

    private val disclaimer: String

    init {
        disclaimer = resourceProvider.getLocalizedString(R.string.initial_iap_disclaimer)
        val subscribe = resourceProvider.getLocalizedString(R.string.subscribe)

        val startFreeTrial = resourceProvider.getLocalizedString(R.string.start_free_trial)

        // Since initButtonLabel keeps its first label, models already labelled keep their label.
        periods.forEach { entry ->
            entry.value.forEach {
                it.initButtonLabel(subscribe,startFreeTrial)
            }
        }
    }

    /** The models by tier (period): the names the login page and the repository read them by. */
    fun getPlansByTier(): Map<String, List<NewSubscriptionUiModel>> = periods

    /**
     * Returns the same map as getPlansByTier().
     */
    fun getSubscriptionsByProduct(): Map<String, List<NewSubscriptionUiModel>> = periods

    fun updatePrices(subscriptionPrices: Map<String, String>) {
        periods.forEach { entry ->
            entry.value.forEach {
                it.updatePrices(subscriptionPrices,resourceProvider)
            }
        }
    }
}
