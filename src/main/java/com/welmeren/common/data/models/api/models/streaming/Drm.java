/*
 * Gson reads the DRM block of a stream answer into one object per system, keyed widevine,
 * playready and fairplay; a system the JSON omits leaves its getter returning null.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

public class Drm {

  @SerializedName("widevine")
  private Widevine widevine;

  @SerializedName("playready")
  private Playready playready;

  @SerializedName("fairplay")
  private Fairplay fairplay;

  public Widevine getWidevine() {
    return widevine;
  }

  public Playready getPlayready() {
    return playready;
  }

  public Fairplay getFairplay() {
    return fairplay;
  }
}
