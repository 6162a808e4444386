/*
 * Read-only set of four link strings from JSON, covering cookie, acceptable, terms and privacy
 * links. With no setters, values come only from deserialization, and each getter passes its field
 * through Utils.nullToEmpty before returning it.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class Links {

  @SerializedName("cookie_link")
  private String cookieLink;

  @SerializedName("acceptable_link")
  private String acceptableLink;

  @SerializedName("terms_link")
  private String termsLink;

  @SerializedName("privacy_link")
  private String privacyLink;

  public String getCookieLink() {
    return Utils.nullToEmpty(cookieLink);
  }

  public String getAcceptableLink() {
    return Utils.nullToEmpty(acceptableLink);
  }

  public String getTermsLink() {
    return Utils.nullToEmpty(termsLink);
  }

  public String getPrivacyLink() {
    return Utils.nullToEmpty(privacyLink);
  }
}
