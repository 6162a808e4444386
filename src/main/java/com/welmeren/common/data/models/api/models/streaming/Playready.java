/*
 * Read-only holder for a license acquisition URL, a token and a stream from JSON; with no setters,
 * only deserialization fills them, and missing keys stay null.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

public class Playready {

  @SerializedName("licenseAcquisitionUrl")
  private String licenseAcquisitionUrl;

  @SerializedName("token")
  private String token;

  @SerializedName("stream")
  private String stream;

  public String getLicenseAcquisitionUrl() {
    return licenseAcquisitionUrl;
  }

  public String getToken() {
    return token;
  }

  public String getStream() {
    return stream;
  }
}
