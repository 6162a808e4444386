/*
 * Implements SubscriptionServiceListener with every callback empty, so a subclass overrides only
 * the events it needs. The overrides in BaseSubscriptionsViewModel call super first, and here that
 * does nothing.
 */
package com.welmeren.common.presentation.subscribe;

import com.android.vending.billing.IabResult;
import com.billing.InAppPurchaseModel;
import com.billing.SubscriptionServiceListener;

import java.util.Map;

public class SimpleSubscriptionsListener implements SubscriptionServiceListener {
    @Override
    public void onProductsFetched(Map<String, String> skuMap) {
    }

    @Override
    public void onPurchaseRestored(InAppPurchaseModel inAppPurchaseModel) {

    }

    @Override
    public void onPurchaseCompleted(InAppPurchaseModel inAppPurchaseModel) {

    }

    @Override
    public void onPurchaseFailed(IabResult iabResult) {

    }

    @Override
    public void onPurchaseCancelled() {

    }
}
