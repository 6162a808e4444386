/*
 * Holds the ad block's vast value read from JSON; null when the key is absent.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

public class IMAAd {

  @SerializedName("vast")
  private String vast;

  public String getVast() {
    return vast;
  }
}
