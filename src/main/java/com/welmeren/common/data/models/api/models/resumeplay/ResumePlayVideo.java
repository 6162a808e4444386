/*
 * Describes one resume-play entry: an identifier, two kind strings, a title, optional season and
 * episode numbers, a thumbnail, a duration, a start time and a play position. Values arrive from
 * JSON, where each field is matched by its SerializedName key, or through the nested builder,
 * whose setters return the builder so calls can be chained before build. Once an instance exists
 * its fields are final, and only the getters expose them.
 */
package com.welmeren.common.data.models.api.models.resumeplay;

import com.google.gson.annotations.SerializedName;

public final class ResumePlayVideo {

  /**
   * Boxed Long rather than long, like every numeric field here, so a key absent from the JSON or
   * never set on the builder reads back as null; unboxing it without a check would throw.
   */
  @SerializedName("uvid")
  private final Long uvid;

  @SerializedName("type")
  private final String type;

  @SerializedName("asset_type")
  private final String assetType;

  @SerializedName("title")
  private final String title;

  @SerializedName("season")
  private final Long season;

  @SerializedName("episode")
  private final Long episode;

  @SerializedName("thumbnail")
  private final String thumbnail;

  @SerializedName("duration")
  private final Long duration;

  /**
   * Kept as the raw string from the JSON; nothing in this class parses it into a date or time.
   */
  @SerializedName("started_at")
  private final String startedAt;

  @SerializedName("play_position")
  private final Long playPosition;

  /**
   * Copies every builder field once, so later changes to the builder do not reach a video already
   * built.
   */
  private ResumePlayVideo(Builder builder) {
    this.uvid = builder.uvid;
    this.type = builder.type;
    this.assetType = builder.assetType;
    this.title = builder.title;
    this.season = builder.season;
    this.episode = builder.episode;
    this.thumbnail = builder.thumbnail;
    this.duration = builder.duration;
    this.startedAt = builder.startedAt;
    this.playPosition = builder.playPosition;
  }

  public Long getUvid() {
    return uvid;
  }

  public String getType() {
    return type;
  }

  public String getAssetType() {
    return assetType;
  }

  public String getTitle() {
    return title;
  }

  public Long getSeason() {
    return season;
  }

  public Long getEpisode() {
    return episode;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public Long getDuration() {
    return duration;
  }

  public String getStartedAt() {
    return startedAt;
  }

  public Long getPlayPosition() {
    return playPosition;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Every field starts null, and build performs no checks, so a field whose with method was never
   * called stays null in the built video.
   */
  public static final class Builder {
    private Long uvid;
    private String type;
    private String assetType;
    private String title;
    private Long season;
    private Long episode;
    private String thumbnail;
    private Long duration;
    private String startedAt;
    private Long playPosition;

    private Builder() {
    }

    public Builder withUvid(Long uvid) {
      this.uvid = uvid;
      return this;
    }

    public Builder withType(String type) {
      this.type = type;
      return this;
    }

    public Builder withAssetType(String assetType) {
      this.assetType = assetType;
      return this;
    }

    public Builder withTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder withSeason(Long season) {
      this.season = season;
      return this;
    }

    public Builder withEpisode(Long episode) {
      this.episode = episode;
      return this;
    }

    public Builder withThumbnail(String thumbnail) {
      this.thumbnail = thumbnail;
      return this;
    }

    public Builder withDuration(Long duration) {
      this.duration = duration;
      return this;
    }

    public Builder withStartedAt(String startedAt) {
      this.startedAt = startedAt;
      return this;
    }

    public Builder withPlayPosition(Long playPosition) {
      this.playPosition = playPosition;
      return this;
    }

    /**
     * Each call yields a new, separate video from the builder's current values, so one builder can
     * produce several videos that differ only by the setters called between builds.
     */
    public ResumePlayVideo build() {
      return new ResumePlayVideo(this);
    }
  }
}
