/*
 * Carries the text, background image and store identifiers for a subscription pack read from JSON.
 * Display getters route each string through Utils.nullToEmpty, while the four SKU getters return
 * fields unchanged, so a missing store key comes back as null. Setters exist for the display text
 * and pack name but not for the background image or any SKU, which therefore come only from JSON.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class SettingsIap {

  @SerializedName("pack_name")
  private String packName;

  @SerializedName("background_image")
  private String backgroundImage;

  @SerializedName("subscribe_text")
  private String subscribeText;

  /**
   * Initialised to an empty string, unlike the other fields, so an instance made through the
   * default constructor keeps that value when the JSON omits the key; setSubscribeText2 can still
   * store null, which the getter then hands to nullToEmpty.
   */
  @SerializedName("subscribe_text_2")
  private String subscribeText2 = "";

  @SerializedName("subscribe_button")
  private String subscribeButton;

  @SerializedName("bullet_1")
  private String bullet1;

  @SerializedName("bullet_2")
  private String bullet2;

  @SerializedName("bullet_3")
  private String bullet3;

  @SerializedName("bullet_4")
  private String bullet4;

  @SerializedName("disclaimer")
  private String disclaimer;

  /**
   * The Java names differ from the JSON keys: the android_iap_package_name and
   * amazon_iap_package_name values land in googleSkuId and amazonSkuId fields, numbered 1 and 2 to
   * match their keys.
   */
  @SerializedName("android_iap_package_name_1")
  private String googleSkuId1;

  @SerializedName("amazon_iap_package_name_1")
  private String amazonSkuId1;

  @SerializedName("android_iap_package_name_2")
  private String googleSkuId2;

  @SerializedName("amazon_iap_package_name_2")
  private String amazonSkuId2;

  public String getPackName() {
    return Utils.nullToEmpty(packName);
  }

  public String getDisclaimer() {
    return Utils.nullToEmpty(disclaimer);
  }

  public String getBackgroundImage() {
    return Utils.nullToEmpty(backgroundImage);
  }

  public String getSubscribeText() {
    return Utils.nullToEmpty(subscribeText);
  }

  public String getSubscribeText2() {
    return Utils.nullToEmpty(subscribeText2);
  }

  public String getSubscribeButton() {
    return Utils.nullToEmpty(subscribeButton);
  }

  public String getBullet1() {
    return Utils.nullToEmpty(bullet1);
  }

  public String getBullet2() {
    return Utils.nullToEmpty(bullet2);
  }

  public String getBullet3() {
    return Utils.nullToEmpty(bullet3);
  }

  public String getBullet4() {
    return Utils.nullToEmpty(bullet4);
  }

  /**
   * Returns the raw field without nullToEmpty, like the other three SKU getters, so callers get
   * null when the JSON lacked the key.
   */
  public String getGoogleSkuId1() {
    return googleSkuId1;
  }

  public String getAmazonSkuId1() {
    return amazonSkuId1;
  }

  public String getGoogleSkuId2() {
    return googleSkuId2;
  }

  public String getAmazonSkuId2() {
    return amazonSkuId2;
  }

  public void setSubscribeText(String subscribeText) {
    this.subscribeText = subscribeText;
  }

  public void setSubscribeText2(String subscribeText2) {
    this.subscribeText2 = subscribeText2;
  }

  public void setSubscribeButton(String subscribeButton) {
    this.subscribeButton = subscribeButton;
  }

  public void setBullet1(String bullet1) {
    this.bullet1 = bullet1;
  }

  public void setBullet2(String bullet2) {
    this.bullet2 = bullet2;
  }

  public void setBullet3(String bullet3) {
    this.bullet3 = bullet3;
  }

  public void setBullet4(String bullet4) {
    this.bullet4 = bullet4;
  }

  public void setDisclaimer(String disclaimer) {
    this.disclaimer = disclaimer;
  }

  public void setPackName(String packName) {
    this.packName = packName;
  }
}
