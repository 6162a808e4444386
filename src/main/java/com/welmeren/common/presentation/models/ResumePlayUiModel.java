/*
 * Holds the data for a resume-play row, built through its Builder and passed between components as
 * a Parcelable. Tile and asset types are kept as raw strings and converted to enums on every read,
 * while the numeric fields stay boxed so that null can mean unknown. Some fields hold values other
 * than their names suggest: startTime holds the season number, endTime the episode number and
 * subtitle the start-time text, as the Builder aliases set them. writeToParcel and the Parcel
 * constructor must list the ten fields in the same order.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.TileType;

import java.util.Objects;

public class ResumePlayUiModel implements Parcelable {
    private final Long id;
    private final String tileType;
    private final String assetType;
    private final String title;
    private final Long startTime;
    private final Long endTime;
    private final String imageUrl;
    private final Long position;
    private final String subtitle;
    private final Long duration;

    /**
     * Copies each builder field once, so later changes to the builder do not reach this instance.
     */
    private ResumePlayUiModel(Builder builder) {
        id = builder.id;
        tileType = builder.tileType;
        assetType = builder.assetType;
        title = builder.title;
        startTime = builder.startTime;
        endTime = builder.endTime;
        imageUrl = builder.imageUrl;
        position = builder.position;
        subtitle = builder.subtitle;
        duration = builder.duration;
    }

    public Long getId() {
        return id;
    }

    public TileType getTileType() {
        // Parses the stored string on every call. The string, not the enum, is what gets parcelled
        // and compared in equals.
        return TileType.fromString(tileType);
    }

    public AssetType getAssetType() {
        // Like getTileType, this converts the stored string each time it is read.
        return AssetType.fromString(assetType);
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getPosition() {
        return position;
    }

    public Long getDuration() {
        return duration;
    }

    /*
     * The same values under the names the view models and the resume-play row read them by.
     */

    public Long contentId() {
        return id;
    }

    /** The play position, in seconds (0 when unknown). */
    public long resumePosition() {
        // Guards the unboxing: returning a null position directly as a long would throw a
        // NullPointerException. getProgress keeps the boxed value, including null.
        return position == null ? 0 : position;
    }

    public Long getProgress() {
        return position;
    }

    public Long getSeasonNumber() {
        // Returns startTime because the Builder's season() stores the season number there.
        // getEpisodeNumber likewise reads endTime, which episode() sets.
        return startTime;
    }

    public Long getEpisodeNumber() {
        return endTime;
    }

    public AssetType getMediaType() {
        // Returns the same value as getAssetType, parsed from the assetType string.
        return getAssetType();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue adds a type tag, so null Longs survive the trip, and writeString carries null
        // Strings too. The order here must match the Parcel constructor field for field.
        dest.writeValue(this.id);
        dest.writeString(this.tileType);
        dest.writeString(this.assetType);
        dest.writeString(this.title);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeString(this.imageUrl);
        dest.writeValue(this.position);
        dest.writeString(this.subtitle);
        dest.writeValue(this.duration);
    }

    /**
     * Reads in writeToParcel's order. readValue returns null wherever writeValue wrote null, so
     * any of the Long fields may come back null.
     */
    protected ResumePlayUiModel(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.tileType = in.readString();
        this.assetType = in.readString();
        this.title = in.readString();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.imageUrl = in.readString();
        this.position = (Long) in.readValue(Long.class.getClassLoader());
        this.subtitle = in.readString();
        this.duration = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<ResumePlayUiModel> CREATOR = new Creator<ResumePlayUiModel>() {
        @Override
        public ResumePlayUiModel createFromParcel(Parcel source) {
            return new ResumePlayUiModel(source);
        }

        @Override
        public ResumePlayUiModel[] newArray(int size) {
            return new ResumePlayUiModel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResumePlayUiModel that = (ResumePlayUiModel) o;
        // Compares the raw type strings. Two models whose tileType texts differ are unequal even
        // if both parse to the same enum.
        return Objects.equals(id, that.id) && Objects.equals(tileType, that.tileType)
                && Objects.equals(assetType, that.assetType) && Objects.equals(title,
                that.title) && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime) && Objects.equals(imageUrl,
                that.imageUrl) && Objects.equals(position, that.position) && Objects.equals(
                subtitle, that.subtitle) && Objects.equals(duration, that.duration);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal models hash alike.
        return Objects.hash(id, tileType, assetType, title, startTime, endTime, imageUrl, position, subtitle, duration);
    }

    /**
     * Mutable. Each setter returns the builder for chaining, and every build() call snapshots the
     * current fields into a new model.
     */
    public static final class Builder {
        private Long id;
        private String tileType;
        private String assetType;
        private String title;
        private Long startTime;
        private Long endTime;
        private String imageUrl;
        private Long position;
        private String subtitle;
        private Long duration;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public Builder setTileType(String tileType) {
            this.tileType = tileType;
            return this;
        }

        public Builder setAssetType(String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setPosition(Long position) {
            this.position = position;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        /*
         * The same setters under the names the mapper builds items with.
         */

        public Builder uvid(Long uvid) {
            return setId(uvid);
        }

        public Builder type(String type) {
            return setTileType(type);
        }

        public Builder assetType(String assetType) {
            return setAssetType(assetType);
        }

        public Builder title(String title) {
            return setTitle(title);
        }

        /**
         * season and episode store into startTime and endTime; getSeasonNumber and
         * getEpisodeNumber read them back from there.
         */
        public Builder season(Long season) {
            return setStartTime(season);
        }

        public Builder episode(Long episode) {
            return setEndTime(episode);
        }

        public Builder thumbnail(String thumbnail) {
            return setImageUrl(thumbnail);
        }

        public Builder duration(Long duration) {
            return setDuration(duration);
        }

        /**
         * Stores the start-time text in subtitle.
         */
        public Builder startedAt(String startedAt) {
            return setSubtitle(startedAt);
        }

        /**
         * Stores the play position that resumePosition and getProgress return.
         */
        public Builder playPosition(Long playPosition) {
            return setPosition(playPosition);
        }

        public ResumePlayUiModel build() {
            return new ResumePlayUiModel(this);
        }
    }
}
