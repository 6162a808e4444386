/*
 * Pairs one subscription product with one of its plans for display, and holds price and button
 * text filled in after construction. fromIaps expands each NewIap into one model per plan,
 * updatePrices sets the text from store prices keyed by the plan's external id, and
 * initButtonLabel picks the call-to-action once. NewSubscriptionsUiModel calls both setters on all
 * its models.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.R
import com.welmeren.common.data.models.api.NewIap
import com.welmeren.common.utils.ResourceProvider

class NewSubscriptionUiModel(
    private val uuid: String? = "",
    private val name: String? = "",
    val shortName: String? = "",
    private val backgroundImage: String? = "",
    private val features: List<String>? = null,
    private val featuresTitle: String? = "",
    private val featuresSubtitle: String? = "",
    private val featuresImage: String? = "",
    private val disclaimer: String? = "",
    val plan: NewSubscriptionPlanUiModel? = null
) {

    private var priceText: String? = null
    var price: String? = null
        private set
    private var buttonLabel: String? = null

    fun updatePrices( subscriptionPrices: Map<String, String>,
                      resourceProvider: ResourceProvider) {
        // When the external id is not a key, the product is shown as free: price becomes the free
        // text and priceText the free and forever strings joined by a space.
        if (subscriptionPrices.containsKey(plan?.externalId)) {
            // Example: a price "4.99" and period "monthly" are the two format arguments of
            // subscription_period.
            priceText = resourceProvider.getFormattedString(
                R.string.subscription_period,
                subscriptionPrices[plan?.externalId],
                plan?.period
            )
            price = subscriptionPrices[plan?.externalId]
        } else {
            val free = resourceProvider.getLocalizedString(R.string.free)
            priceText = free + " " + resourceProvider.getLocalizedString(R.string.forever)
            price = free
        }
    }

    fun initButtonLabel(
        subscribe: String,
        startFreeTrial: String
    ) {
        // The first label set wins; later calls keep it, even with other strings.
        if (buttonLabel != null) return
        // A trial of 0 or less, or no plan, gives the subscribe label.
        buttonLabel = if (plan?.trial != null && plan.trial > 0)
            startFreeTrial // Start Free Trial
        else subscribe
    }

    companion object {

        @JvmStatic
        fun fromIaps(iaps: List<NewIap>?, resourceProvider: ResourceProvider): List<NewSubscriptionUiModel> {
            val out = mutableListOf<NewSubscriptionUiModel>()
            // A null list, or an iap with null plans, adds nothing; e.g. two iaps with two and
            // three plans give five models.
            iaps?.forEach {iap ->
                iap.plans?.forEach { plan ->
                    out.add(
                        NewSubscriptionUiModel(
                            uuid = iap.uuid,
                            name = iap.name,
                            shortName= iap.shortName,
                            backgroundImage = iap.backgroundImage,
                            features = iap.features,
                            featuresTitle = iap.featuresTitle,
                            featuresSubtitle = iap.featuresSubtitle,
                            featuresImage = iap.featuresImage,
                            disclaimer = iap.disclaimer,
                            plan = NewSubscriptionPlanUiModel.fromPlan(plan,resourceProvider)
                        )
                    )
                }
            }
            return out
        }
    }
}
