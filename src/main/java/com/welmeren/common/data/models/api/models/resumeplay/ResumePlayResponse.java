/*
 * Holds the list of videos read from a JSON "videos" field, or assembled by hand through the
 * nested builder. The builder hands its list reference straight to the response without copying
 * it, so the caller, builder and response all share one list.
 */
package com.welmeren.common.data.models.api.models.resumeplay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResumePlayResponse {

  @SerializedName("videos")
  private final List<ResumePlayVideo> videos;

  private ResumePlayResponse(Builder builder) {
    this.videos = builder.videos;
  }

  public List<ResumePlayVideo> getVideos() {
    return videos;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private List<ResumePlayVideo> videos;

    private Builder() {
    }

    public Builder withVideos(List<ResumePlayVideo> videos) {
      this.videos = videos;
      return this;
    }

    /**
     * Each call creates a new response from the builder's current list reference, so one builder
     * can yield several responses that share that list.
     */
    public ResumePlayResponse build() {
      return new ResumePlayResponse(this);
    }
  }
}
