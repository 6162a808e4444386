/*
 * Mutable holder for three strings from JSON: a license acquisition URL, a certificate and a
 * stream, each with a getter and a setter. The Expose annotation on every field keeps all three in
 * play when Gson is configured to serialize and deserialize only exposed fields.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fairplay {

  @Expose
  @SerializedName("licenseAcquisitionUrl")
  private String licenseAcquisitionUrl;

  @Expose
  @SerializedName("certificate")
  private String certificate;

  @Expose
  @SerializedName("stream")
  private String stream;

  public String getLicenseAcquisitionUrl() {
    return licenseAcquisitionUrl;
  }

  public void setLicenseAcquisitionUrl(String licenseAcquisitionUrl) {
    this.licenseAcquisitionUrl = licenseAcquisitionUrl;
  }

  public String getCertificate() {
    return certificate;
  }

  public void setCertificate(String certificate) {
    this.certificate = certificate;
  }

  public String getStream() {
    return stream;
  }

  public void setStream(String stream) {
    this.stream = stream;
  }
}
