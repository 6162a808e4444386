/*
 * Read-only holder for three social link strings from JSON; the facebook key maps to a field and
 * getter without the Link suffix the others use, and every getter passes its value through
 * Utils.nullToEmpty.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class Social {

  @SerializedName("twitter_link")
  private String twitterLink;

  @SerializedName("facebook")
  private String facebook;

  @SerializedName("instagram_link")
  private String instagramLink;

  public String getInstagramLink() {
    return Utils.nullToEmpty(instagramLink);
  }

  public String getTwitterLink() {
    return Utils.nullToEmpty(twitterLink);
  }

  public String getFacebook() {
    return Utils.nullToEmpty(facebook);
  }
}
