/*
 * Holds four image strings for the subscription, login and logout screens, filled only by JSON
 * deserialization since the class has no setters. Every getter passes its field through
 * Utils.nullToEmpty rather than returning it directly.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class KeyImages {

  @SerializedName("iap_image")
  private String iapImage;

  @SerializedName("iap_background")
  private String iapBackground;

  @SerializedName("login_background")
  private String loginBackground;

  @SerializedName("logout_background")
  private String logoutBackground;

  public String getLogoutBackground() {
    return Utils.nullToEmpty(logoutBackground);
  }

  public String getIapImage() {
    return Utils.nullToEmpty(iapImage);
  }

  public String getLoginBackground() {
    return Utils.nullToEmpty(loginBackground);
  }

  public String getIapBackground() {
    return Utils.nullToEmpty(iapBackground);
  }
}
