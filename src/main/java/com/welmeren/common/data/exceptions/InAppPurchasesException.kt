/*
 * Wraps an optional billing IabResult in an exception that maps its response code to a displayable
 * string resource.
 */
package com.welmeren.common.data.exceptions

import com.android.vending.billing.IabResult
import com.eggheadgames.inapppayments.IAPManager
import com.welmeren.common.PlatformConstants
import com.welmeren.common.R

class InAppPurchasesException(private val iabResult: IabResult?) : RuntimeException() {

    fun getErrorMessageRes(): Int {
        // A null iabResult gives null here and falls to else; only code 3 gets a store-specific
        // message.
        return when (iabResult?.getResponse()) {
            3 -> {
                // The message depends on whether iapManagerCode equals IAPManager.BUILD_TARGET_GOOGLE.
                if (PlatformConstants.iapManagerCode == IAPManager.BUILD_TARGET_GOOGLE) R.string.iap_check_failed_google
                else R.string.iap_check_failed_amazon
            }
            else -> R.string.unknown_error
        }
    }
}
