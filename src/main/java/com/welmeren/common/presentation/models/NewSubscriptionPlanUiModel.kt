/*
 * Wraps one NewIapPlan for display, keeping most fields private and exposing the external id, the
 * trial length and a period that may be localized. fromPlan copies the plan field by field,
 * replacing any period that starts with yearly by the annually string.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.R
import com.welmeren.common.data.models.api.NewIapPlan
import com.welmeren.common.utils.ResourceProvider

class NewSubscriptionPlanUiModel(
    private val uuid: String? = "",
    private val name: String? = "",
    private val shortName: String? = "",
    private val description: String? = "",
    val externalId: String? = "",
    private val disclaimer: String? = "",
    period: String? = "",
    val trial: Int? = null,
    private val trialPeriod: String? = "",
    private val price: Int? = null,
    private val currencyCode: String? = "",
    private val currencySymbol: String? = ""
) {
    /**
     * Only the constructor sets it; NewSubscriptionUiModel reads it when formatting its price
     * text.
     */
    var period: String? = period
        private set

    /** The store SKU of the plan (its external id). */
    fun getSku(): String? = externalId

    /**
     * Returns the external id, the same value as getSku().
     */
    fun getPlanName(): String? = externalId

    companion object {
        fun fromPlan(iap: NewIapPlan,
                     resourceProvider: ResourceProvider,
        ): NewSubscriptionPlanUiModel {
            // Example: "yearly" or "yearly_plan" becomes the localized annually text, while
            // "monthly" or a null period is copied unchanged.
            val period = if(iap.period?.startsWith("yearly") == true){
                resourceProvider.getLocalizedString(R.string.annually)
            }else{
                iap.period
            }
            return NewSubscriptionPlanUiModel(
                uuid = iap.uuid,
                name = iap.name,
                shortName = iap.shortName,
                description = iap.description,
                externalId = iap.externalId,
                disclaimer = iap.disclaimer,
                period = period,
                trial = iap.trial,
                trialPeriod = iap.trialPeriod,
                price = iap.price,
                currencyCode = iap.currencyCode,
                currencySymbol = iap.currencySymbol
            )
        }
    }
}
