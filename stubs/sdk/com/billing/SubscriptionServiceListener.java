// Stand-in for the eggheadgames android-in-app-payments library (not served by any registry): the
// callbacks through which IAPManager reports products, purchases and failures.
package com.billing;

import com.android.vending.billing.IabResult;

import java.util.Map;

public interface SubscriptionServiceListener {

  /** The store's products: sku to display price. */
  void onProductsFetched(Map<String, String> skuMap);

  /** The purchase the user already holds, or null when there is none. */
  void onPurchaseRestored(InAppPurchaseModel inAppPurchaseModel);

  void onPurchaseCompleted(InAppPurchaseModel inAppPurchaseModel);

  void onPurchaseFailed(IabResult iabResult);

  void onPurchaseCancelled();
}
