package com.welmeren.common.presentation.models;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.ShowLabel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.Stream;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * AutoValue value type. The generated equals and hashCode cover only the abstract properties, so
 * the public mutable fields below never affect equality.
 */
@AutoValue
public abstract class TileItemUiModel implements Parcelable {

    /**
     * Mutable state set after build(). toBuilder does not carry these fields over, so a rebuilt
     * tile starts with their defaults.
     */
    public boolean isFavourite;
    public boolean isLive;
    public boolean isNew;
    public String label;
    public boolean isDownloadable;
    public NewDownloadModel download;
    public long downloadedBytes;
    public String channelCode;
    public ChannelType channelType;
    public boolean isHidden = false;
    public boolean isSelected = false;

    public static Builder builder() {
        return new $AutoValue_TileItemUiModel.Builder();
    }

    public static Builder toBuilder(TileItemUiModel tileItemUiModel) {
        return new $AutoValue_TileItemUiModel.Builder()
                .setStartDate(tileItemUiModel.getStartDate())
                .setTags(tileItemUiModel.getTags())
                .setPlayUrl(tileItemUiModel.getPlayUrl())
                .setAssetType(tileItemUiModel.getAssetType())
                .setTitle(tileItemUiModel.getTitle())
                .setChannelName(tileItemUiModel.getChannelName())
                .setRank(tileItemUiModel.getRank())
                .setDurationMillis(tileItemUiModel.getDurationMillis())
                .setExpiryDate(tileItemUiModel.getExpiryDate())
                .setSubtitle(tileItemUiModel.getSubtitle())
                .setPosition(tileItemUiModel.getPosition())
                .setRating(tileItemUiModel.getRating())
                .setContentId(tileItemUiModel.getContentId())
                .setBadge(tileItemUiModel.getBadge())
                .setFree(tileItemUiModel.isFree())
                .setShowLabel(tileItemUiModel.getShowLabel())
                .setThumbnailUrl(tileItemUiModel.getThumbnailUrl())
                .setLink(tileItemUiModel.getLink())
                .setLogoPosition(tileItemUiModel.getLogoPosition())
                .setCategory(tileItemUiModel.getCategory())
                .setImageUrl(tileItemUiModel.getImageUrl())
                .setDuration(tileItemUiModel.getDuration())
                .setProgramId(tileItemUiModel.getProgramId())
                .setProgramTitle(tileItemUiModel.getProgramTitle())
                .setLabelText(tileItemUiModel.getLabelText())
                .setPremium(tileItemUiModel.getPremium())
                .setEndDate(tileItemUiModel.getEndDate())
                .setStream(tileItemUiModel.getStream())
                .setGenre(tileItemUiModel.getGenre())
                .setSection(tileItemUiModel.getSection())
                .setTileType(tileItemUiModel.getTileType())
                .setChildren(tileItemUiModel.getChildren());
    }

    @Nullable
    public abstract String getSubtitle();

    @Nullable
    public abstract ShowLabel getShowLabel();

    @Nullable
    public abstract String getContentId();

    @Nullable
    public abstract DateTime getStartDate();

    /**
     * This is the only non-nullable property, so every builder must call setFree before build().
     */
    public abstract boolean isFree();

    @Nullable
    public abstract DateTime getEndDate();

    @Nullable
    public abstract DateTime getExpiryDate();

    @Nullable
    public abstract AssetType getAssetType();

    @Nullable
    public abstract Integer getPosition();

    @Nullable
    public abstract Integer getRank();

    @Nullable
    public abstract String getSection();

    @Nullable
    public abstract Long getDurationMillis();

    @Nullable
    public abstract String getImageUrl();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract String getPlayUrl();

    @Nullable
    public abstract String getChannelName();

    @Nullable
    public abstract String getRating();

    @Nullable
    public abstract String getBadge();

    @Nullable
    public abstract String getGenre();

    @Nullable
    public abstract String getThumbnailUrl();

    @Nullable
    public abstract Integer getDuration();

    @Nullable
    public abstract Stream getStream();

    @Nullable
    public abstract String getCategory();

    @Nullable
    public abstract String getLink();

    @Nullable
    public abstract LogoPosition getLogoPosition();

    @Nullable
    public abstract List<String> getTags();

    @Nullable
    public abstract ArrayList<TileItemUiModel> getChildren();

    @Nullable
    public abstract String getProgramId();

    @Nullable
    public abstract TileType getTileType();

    @Nullable
    public abstract String getProgramTitle();

    @Nullable
    public abstract String getLabelText();

    @Nullable
    public abstract Boolean getPremium();

    /**
     * Reads only getTags(), which may be null, and passes it to Utils.containsFreeTag as is.
     */
    public boolean hasEntries() {
        return Utils.containsFreeTag(getTags());
    }

    /**
     * Call this after channelCode is set. The match is a case-insensitive comparison of each
     * display name with the channel name or channelCode. The first constant in declaration order
     * wins. With no match, channelType keeps its previous value rather than being reset.
     */
    public void resolveChannelType() {

        for (ChannelType channelTypeEnum : ChannelType.values()) {
            if (channelTypeEnum.getDisplayName().equalsIgnoreCase(getChannelName()) ||
                    channelTypeEnum.getDisplayName().equalsIgnoreCase(channelCode)) {
                channelType = channelTypeEnum;
                break;
            }
        }
    }

    @AutoValue.Builder
    public abstract static  class Builder {

        public abstract TileItemUiModel build();
        public abstract Builder setChannelName(String channelName);
        public abstract Builder setStartDate(DateTime startDate);
        public abstract Builder setExpiryDate(DateTime expiryDate);
        public abstract Builder setEndDate(DateTime endDate);
        public abstract Builder setImageUrl(String imageUrl);
        public abstract Builder setRank(Integer rank);
        public abstract Builder setLink(String link);
        public abstract Builder setChildren(ArrayList<TileItemUiModel> children);
        public abstract Builder setBadge(String badge);
        public abstract Builder setPlayUrl(String playUrl);
        public abstract Builder setPosition(Integer position);
        public abstract Builder setDuration(Integer duration);
        public abstract Builder setStream(Stream stream);
        public abstract Builder setThumbnailUrl(String thumbnailUrl);
        public abstract Builder setLogoPosition(LogoPosition logoPosition);
        public abstract Builder setSubtitle(String subtitle);
        public abstract Builder setLabelText(String labelText);
        public abstract Builder setAssetType(AssetType assetType);
        public abstract Builder setRating(String rating);
        public abstract Builder setSection(String section);
        public abstract Builder setGenre(String genre);
        public abstract Builder setCategory(String category);
        public abstract Builder setContentId(String contentId);
        public abstract Builder setProgramId(String programId);
        public abstract Builder setTitle(String title);
        public abstract Builder setPremium(Boolean premium);
        public abstract Builder setDurationMillis(Long durationMillis);
        public abstract Builder setProgramTitle(String programTitle);
        public abstract Builder setTags(List<String> tags);
        public abstract Builder setTileType(TileType tileType);
        public abstract Builder setShowLabel(ShowLabel showLabel);
        public abstract Builder setFree(boolean isFree);
    }
}
