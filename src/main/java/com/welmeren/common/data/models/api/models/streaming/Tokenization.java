/*
 * Gson reads the url and uvid keys into these fields; either getter returns null when its key is
 * missing.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

public class Tokenization {

  @SerializedName("url")
  private String url;

  @SerializedName("uvid")
  private String uvid;

  public String getUrl() {
    return url;
  }

  public String getUvid() {
    return uvid;
  }
}
