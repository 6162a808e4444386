package com.welmeren.common.presentation.models;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.AnalyticsV2;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Immutable show data plus public mutable UI state. Only the abstract properties below take part
 * in AutoValue's equals, hashCode and toString.
 */
@AutoValue
public abstract class ShowUiModel implements Parcelable {
    public abstract String getId();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract String getImage();

    @Nullable
    public abstract String getSynopsis();

    public abstract List<SectionUiModel> getSections();

    @Nullable
    public abstract String getGenre();

    @Nullable
    public abstract String getLanguages();

    public abstract List<String> getTags();

    @Nullable
    public abstract String getCast();

    @Nullable
    public abstract String getDirector();

    @Nullable
    public abstract String getGuidance();

    /**
     * Primitive properties have no builder default. episodeCount, seasonNumber, episodeNumber and
     * premium must be set explicitly, even when the value is 0 or false.
     */
    public abstract int getEpisodeCount();

    public abstract String getSlug();

    public abstract String getPath();

    public abstract String getBrand();

    @Nullable
    public abstract LogoPosition getLogoPosition();

    @Nullable
    public abstract String getLogoUrl();

    /**
     * analytics, tileType, assetType, startDate, slug, path, brand and subtitle are non-nullable.
     * Each needs a non-null value before build().
     */
    public abstract AnalyticsV2 getAnalytics();

    public abstract TileType getTileType();

    public abstract AssetType getAssetType();

    public abstract DateTime getStartDate();

    public abstract String getSubtitle();

    @Nullable
    public abstract String getShareUrl();

    @Nullable
    public abstract String getRating();

    public abstract int getSeasonNumber();

    public abstract int getEpisodeNumber();
    public abstract boolean isPremium();
    public abstract DateTime getExpiryDate();
    @Nullable
    public abstract Long getLastWatched();
    @Nullable
    public abstract String getSeriesId();
    @Nullable
    public abstract String getParentId();

    @Nullable
    public abstract Integer getSortOrder();

    /**
     * These fields sit outside the AutoValue properties. Equality and hashing ignore them, and
     * every built instance starts with Java defaults: false, 0 or null.
     */
    public boolean isSelected;
    public boolean isFavourite;
    public boolean isLive;
    public boolean isSaved;
    /**
     * Starts empty so callers can add tiles without a null check.
     */
    public ArrayList<TileItemUiModel> tileItems = new ArrayList<>();
    public NewDownloadModel download;
    public ChannelType channelType;
    public String channelName;
    public long watchedPosition;
    public boolean isNew;
    public boolean isHidden;

    public static Builder builder() {
        return new $AutoValue_ShowUiModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setTitle(String title);

        public abstract Builder setImage(String image);

        public abstract Builder setSynopsis(String synopsis);

        public abstract Builder setGenre(String genre);

        public abstract Builder setLanguages(String languages);

        public abstract Builder setTags(List<String> tags);

        public abstract Builder setCast(String cast);

        public abstract Builder setDirector(String director);

        public abstract Builder setGuidance(String guidance);

        public abstract Builder setEpisodeCount(int episodeCount);

        public abstract Builder setSlug(String slug);

        public abstract Builder setPath(String path);

        public abstract Builder setBrand(String brand);

        public abstract Builder setLogoPosition(LogoPosition position);

        public abstract Builder setLogoUrl(String logoUrl);

        public abstract Builder setAnalytics(AnalyticsV2 analytics);

        public abstract Builder setTileType(TileType tileType);

        public abstract Builder setAssetType(AssetType assetType);

        public abstract Builder setStartDate(DateTime startDate);

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setShareUrl(String shareUrl);

        public abstract Builder setRating(String rating);

        public abstract Builder setSeasonNumber(int seasonNumber);

        public abstract Builder setEpisodeNumber(int episodeNumber);

        public abstract Builder setSections(List<SectionUiModel> sections);

        public abstract Builder setSeriesId(String seriesId);

        public abstract Builder setPremium(boolean isPremium);

        public abstract Builder setExpiryDate(DateTime expiryDate);

        public abstract Builder setParentId(String parentId);

        public abstract Builder setSortOrder(Integer sortOrder);

        public abstract ShowUiModel build();
    }
}
