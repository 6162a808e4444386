// Stand-in for the eggheadgames android-in-app-payments library (not served by any registry): the
// record of one store purchase, as the billing library reports it. The stand-in store never sells,
// so only a store-side caller could fill one.
package com.billing;

public class InAppPurchaseModel {

  public enum Store {
    GOOGLE, AMAZON, SAMSUNG
  }

  private Store store = Store.GOOGLE;
  private String productId;
  private String sku;
  private String title;
  private String subscriptionId;
  private String token;
  private String signature;
  private String receiptId;
  private String receiptData;
  private String userId;
  private String originalJson;

  public Store getStore() {
    return store;
  }

  public String getProductId() {
    return productId;
  }

  public String getSku() {
    return sku;
  }

  public String getTitle() {
    return title;
  }

  public String getSubscriptionId() {
    return subscriptionId;
  }

  public String getToken() {
    return token;
  }

  public String getSignature() {
    return signature;
  }

  public String getReceiptId() {
    return receiptId;
  }

  public String getReceiptData() {
    return receiptData;
  }

  public String getUserId() {
    return userId;
  }

  public String getOriginalJson() {
    return originalJson;
  }
}
