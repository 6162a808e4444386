// Stand-in for the eggheadgames android-in-app-payments library (not served by any registry): an
// in-app billing manager for a store where this user holds nothing and cannot buy. It reports the
// products it was built with (no price known), no purchase, and fails every purchase with
// "billing unavailable".
package com.eggheadgames.inapppayments;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.IabResult;
import com.billing.SubscriptionServiceListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IAPManager {

  public static final int BUILD_TARGET_GOOGLE = 0;

  private static final List<SubscriptionServiceListener> listeners = new ArrayList<>();
  private static List<String> skus = new ArrayList<>();

  public static void build(Context context, int buildTarget, List<String> skuList) {
    skus = new ArrayList<>(skuList);
  }

  public static void addSubscriptionListener(SubscriptionServiceListener listener) {
    listeners.add(listener);
  }

  /**
   * Connects to the store: each listener gets the products, then the user's purchase (none).
   */
  public static void init(String publicKey, boolean enableLogging) {
    Map<String, String> products = new LinkedHashMap<>();
    for (String sku : skus) {
      products.put(sku, "");
    }
    for (SubscriptionServiceListener listener : new ArrayList<>(listeners)) {
      listener.onProductsFetched(products);
      listener.onPurchaseRestored(null);
    }
  }

  public static void subscribe(Activity activity, String sku, int requestCode) {
    for (SubscriptionServiceListener listener : new ArrayList<>(listeners)) {
      listener.onPurchaseFailed(new IabResult(IabResult.BILLING_UNAVAILABLE, "Billing unavailable"));
    }
  }

  public static void destroy() {
    listeners.clear();
  }
}
