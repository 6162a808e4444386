/*
 * Holds one key ID string, which each setKeyId call overwrites, and defines a JSON media type
 * constant.
 */
package com.welmeren.ssplayer.drm;

import okhttp3.MediaType;

public class VualtoKeyRequest {
  private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

  @SuppressWarnings("unused")
  private String keyId;

  public void setKeyId(String keyId) {
    this.keyId = keyId;
  }
}
