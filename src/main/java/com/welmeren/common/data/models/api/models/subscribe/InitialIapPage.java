/*
 * Carries the display text and store purchase identifiers for a subscription page read from JSON.
 * Getters for display text pass each field through Utils.nullToEmpty, while the two SKU getters
 * and getBillingInformation return their fields unchanged, so a missing key comes back as null
 * there. Setters let callers replace the text fields after deserialization, but neither SKU string
 * has a setter, so those come only from JSON.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class InitialIapPage {

  @SerializedName("subscribe_button")
  private String subscribeButton;

  @SerializedName("upsell_point_1")
  private String upsellPoint1;

  @SerializedName("upsell_point_2")
  private String upsellPoint2;

  @SerializedName("upsell_point_3")
  private String upsellPoint3;

  @SerializedName("upsell_point_4")
  private String upsellPoint4;

  @SerializedName("disclaimer")
  private String disclaimer;

  /**
   * Holds all Google SKUs as one string exactly as delivered; nothing here splits it, and
   * getGoogleIapSkus exposes it under a name unlike its JSON key.
   */
  @SerializedName("all_iap_sku")
  private String allIapSku;

  @SerializedName("all_iap_sku_amazon")
  private String allIapSkuAmazon;

  @SerializedName("billing_information")
  private String billingInformation;

  public String getSubscribeButton() {
    return Utils.nullToEmpty(subscribeButton);
  }

  public String getUpsellPoint1() {
    return Utils.nullToEmpty(upsellPoint1);
  }

  public String getUpsellPoint2() {
    return Utils.nullToEmpty(upsellPoint2);
  }

  public String getUpsellPoint3() {
    return Utils.nullToEmpty(upsellPoint3);
  }

  public String getUpsellPoint4() {
    return Utils.nullToEmpty(upsellPoint4);
  }

  public String getDisclaimer() {
    return Utils.nullToEmpty(disclaimer);
  }

  public String getGoogleIapSkus() {
    return allIapSku;
  }

  public String getAmazonIapSkus() {
    return allIapSkuAmazon;
  }

  /**
   * Unlike the display getters, this skips nullToEmpty and returns null when the JSON lacked the
   * key.
   */
  public String getBillingInformation() {
    return billingInformation;
  }

  public void setSubscribeButton(String subscribeButton) {
    this.subscribeButton = subscribeButton;
  }

  public void setUpsellPoint1(String upsellPoint1) {
    this.upsellPoint1 = upsellPoint1;
  }

  public void setUpsellPoint2(String upsellPoint2) {
    this.upsellPoint2 = upsellPoint2;
  }

  public void setUpsellPoint3(String upsellPoint3) {
    this.upsellPoint3 = upsellPoint3;
  }

  public void setUpsellPoint4(String upsellPoint4) {
    this.upsellPoint4 = upsellPoint4;
  }

  public void setBillingInformation(String billingInformation) {
    this.billingInformation = billingInformation;
  }

  public void setDisclaimer(String disclaimer) {
    this.disclaimer = disclaimer;
  }
}
