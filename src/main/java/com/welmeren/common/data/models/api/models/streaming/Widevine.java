/*
 * Mutable holder for a license acquisition URL and a stream from JSON. Both fields carry Expose,
 * so a Gson instance that excludes fields lacking that annotation still reads and writes them.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Widevine {

  @Expose
  @SerializedName("licenseAcquisitionUrl")
  private String licenseAcquisitionUrl;

  @Expose
  @SerializedName("stream")
  private String stream;

  public String getLicenseAcquisitionUrl() {
    return licenseAcquisitionUrl;
  }

  public void setLicenseAcquisitionUrl(String licenseAcquisitionUrl) {
    this.licenseAcquisitionUrl = licenseAcquisitionUrl;
  }

  public String getStream() {
    return stream;
  }

  public void setStream(String stream) {
    this.stream = stream;
  }
}
