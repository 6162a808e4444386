/*
 * An immutable tile value generated by AutoValue, plus a few public mutable fields for UI state
 * that lie outside the generated properties. Each stored property is an abstract getter with a
 * matching abstract builder setter. Many concrete getters and builder methods are aliases that
 * forward to one of them: getPosition and getRank both read sortOrder, and setChildren and
 * nextEpisodes both write relatedTiles. Writing through any alias therefore changes what every
 * sibling alias reads. toBuilder rebuilds a builder from an existing tile through these aliases,
 * and resolveChannelType derives channelType from brand and channelCode after construction.
 */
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

@AutoValue
public abstract class TileItemUiModel implements Parcelable {

    /**
     * These are plain public fields, not AutoValue properties, so the builder does not set them
     * and toBuilder does not copy them. AutoValue's generated equals and hashCode ignore them, so
     * two tiles differing only here compare equal.
     */
    public boolean isFavourite;
    public boolean isLive;
    public boolean isNew;
    public String label;
    public boolean isDownloadable;
    /**
     * Returned by getDownload.
     */
    public NewDownloadModel download;
    public long downloadedBytes;
    /**
     * Read by getPlaylist and matched against channel type display names in resolveChannelType.
     */
    public String channelCode;
    /**
     * Set only by resolveChannelType; it keeps its previous value, null at first, when no channel
     * type matches.
     */
    public ChannelType channelType;
    public boolean isHidden = false;
    public boolean isSelected = false;
    /** The tile's date line (aired date), set by the details view models. */
    public String channelName;

    /**
     * The four primitive properties (free, premium, blackout, downloadable) have no null default,
     * so AutoValue's build() throws IllegalStateException unless each was set. Every other
     * property may be left unset and reads as null.
     */
    public static Builder builder() {
        return new $AutoValue_TileItemUiModel.Builder();
    }

    /**
     * A builder holding the given tile's values.
     */
    public static Builder builder(TileItemUiModel tileItemUiModel) {
        return toBuilder(tileItemUiModel);
    }

    /**
     * Every stored property is copied through a setter that writes back to the same slot it was
     * read from, so the result builds an equal tile. For example, getRank feeds setRank and
     * getPosition feeds setPosition, and both write sortOrder. getDurationMillis then
     * setDurationMillis turns 90 seconds into 90000 ms and back into 90. getPremium boxes the flag
     * and setPremium(Boolean) unboxes it. The public mutable fields are not carried over.
     */
    public static Builder toBuilder(TileItemUiModel tileItemUiModel) {
        return new $AutoValue_TileItemUiModel.Builder()
                .setShareUrl(tileItemUiModel.getShareUrl())
                .setHash(tileItemUiModel.getHash())
                .setWatched(tileItemUiModel.isWatched())
                .setSubtitleLanguage(tileItemUiModel.getSubtitleLanguage())
                .setEpisodeNumber(tileItemUiModel.getEpisodeNumber())
                .setAired(tileItemUiModel.getAired())
                .setBlackout(tileItemUiModel.isBlackout())
                .setEpisode(tileItemUiModel.getEpisode())
                .setArtistName(tileItemUiModel.getArtistName())
                .setMoovDigitalId(tileItemUiModel.getMoovDigitalId())
                .setShowTitle(tileItemUiModel.getShowTitle())
                .setDownloadable(tileItemUiModel.getDownloadable())
                .setSeriesTitle(tileItemUiModel.getSeriesTitle())
                .setShowAll(tileItemUiModel.getShowAll())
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
                .setChildren(tileItemUiModel.getChildren())
                .setDescription(tileItemUiModel.getDescription())
                .setLogoUrl(tileItemUiModel.getLogoUrl())
                .setAudioLanguage(tileItemUiModel.getAudioLanguage())
                .setSeasonNumber(tileItemUiModel.getSeasonNumber())
                .setParentId(tileItemUiModel.getParentId());
    }

    @Nullable
    public abstract String getSubtitle();

    @Nullable
    public abstract ShowLabel getShowLabel();

    /**
     * Not stored: reads id, as do contentId(), id() and getSlug(). On the builder, setContentId,
     * id() and contentId() all write id.
     */
    @Nullable
    public String getContentId() {
        return getId();
    }

    @Nullable
    public abstract DateTime getStartDate();

    public abstract boolean isFree();

    @Nullable
    public abstract DateTime getEndDate();

    @Nullable
    public abstract DateTime getExpiryDate();

    @Nullable
    public abstract AssetType getAssetType();

    /**
     * Position and rank are the same sortOrder value.
     */
    @Nullable
    public Integer getPosition() {
        return getSortOrder();
    }

    @Nullable
    public Integer getRank() {
        return getSortOrder();
    }

    @Nullable
    public String getSection() {
        return getSectionId();
    }

    /**
     * Treats the stored duration as seconds: 125 becomes 125000, and null stays null. The
     * builder's setDurationMillis uses integer division, so 1999 ms is stored as 1 and reads back
     * here as 1000.
     */
    @Nullable
    public Long getDurationMillis() {
        return getDuration() == null ? null : getDuration() * 1000;
    }

    /**
     * getImageUrl, getThumbnailUrl, thumbnail() and imageUrl() all return the single image
     * property.
     */
    @Nullable
    public String getImageUrl() {
        return getImage();
    }

    @Nullable
    public abstract String getTitle();

    /**
     * Play URL, getUrl, getContentUrl and getSourceUrl are all the link property.
     */
    @Nullable
    public String getPlayUrl() {
        return getLink();
    }

    /**
     * Reads brand, not the public channelName field; the builder's setChannelName and
     * channelName() write brand too.
     */
    @Nullable
    public String getChannelName() {
        return getBrand();
    }

    @Nullable
    public abstract String getRating();

    @Nullable
    public abstract String getBadge();

    @Nullable
    public abstract String getGenre();

    @Nullable
    public String getThumbnailUrl() {
        return getImage();
    }

    @Nullable
    public abstract Long getDuration();

    @Nullable
    public abstract Stream getStream();

    /**
     * Category and genre are one property, so the builder's setCategory, category and setGenre all
     * overwrite each other.
     */
    @Nullable
    public String getCategory() {
        return getGenre();
    }

    @Nullable
    public abstract String getLink();

    @Nullable
    public abstract LogoPosition getLogoPosition();

    @Nullable
    public abstract List<String> getTags();

    /**
     * Children, getPlayNextList and getTiles all return relatedTiles.
     */
    @Nullable
    public ArrayList<TileItemUiModel> getChildren() {
        return getRelatedTiles();
    }

    /**
     * Program id is the replayId property.
     */
    @Nullable
    public String getProgramId() {
        return getReplayId();
    }

    @Nullable
    public abstract TileType getTileType();

    /**
     * Program title and subtitle are one property, so setting either through the builder
     * overwrites the other.
     */
    @Nullable
    public String getProgramTitle() {
        return getSubtitle();
    }

    /**
     * Reads badgeText, a property separate from badge.
     */
    @Nullable
    public String getLabelText() {
        return getBadgeText();
    }

    /**
     * Boxes the primitive premium flag, so it is never null despite the annotation.
     */
    @Nullable
    public Boolean getPremium() {
        return isPremium();
    }

    @Nullable
    public abstract String getId();

    @Nullable
    public abstract String getImage();

    @Nullable
    public abstract String getDescription();

    @Nullable
    public abstract String getBrand();

    @Nullable
    public abstract String getLogoUrl();

    public abstract boolean isPremium();

    @Nullable
    public abstract String getShareUrl();

    @Nullable
    public abstract String getHash();

    /**
     * Boxed, so null is a third state besides true and false.
     */
    @Nullable
    public abstract Boolean isWatched();

    @Nullable
    public abstract String getSubtitleLanguage();

    @Nullable
    public abstract String getAudioLanguage();

    @Nullable
    public abstract String getBadgeText();

    @Nullable
    public abstract Integer getSeasonNumber();

    @Nullable
    public abstract Integer getEpisodeNumber();

    @Nullable
    public abstract ArrayList<TileItemUiModel> getRelatedTiles();

    @Nullable
    public abstract String getParentId();

    @Nullable
    public abstract Integer getSortOrder();

    @Nullable
    public abstract DateTime getAired();

    @Nullable
    public abstract String getReplayId();

    public abstract boolean isBlackout();

    @Nullable
    public abstract String getEpisode();

    @Nullable
    public abstract String getArtistName();

    @Nullable
    public abstract String getMoovDigitalId();

    @Nullable
    public abstract Boolean getShowTitle();

    /**
     * Primitive int that must be set before build(); getDownloadAllowed returns the same value
     * boxed.
     */
    public abstract int getDownloadable();

    @Nullable
    public abstract String getSeriesTitle();

    @Nullable
    public abstract String getShowAll();

    @Nullable
    public abstract String getSectionId();

    /*
     * The same properties under the names the screens, mappers and view models read them by.
     */

    public String contentId() {
        return getId();
    }

    public String id() {
        return getId();
    }

    public String title() {
        return getTitle();
    }

    public String synopsis() {
        return getDescription();
    }

    public String getSynopsis() {
        return getDescription();
    }

    public String thumbnail() {
        return getImage();
    }

    public String imageUrl() {
        return getImage();
    }

    public DateTime startDate() {
        return getStartDate();
    }

    public DateTime getStartTime() {
        return getStartDate();
    }

    public DateTime endDate() {
        return getEndDate();
    }

    public DateTime getEndTime() {
        return getEndDate();
    }

    public DateTime expiryDate() {
        return getExpiryDate();
    }

    public TileType tileType() {
        return getTileType();
    }

    public TileType getType() {
        return getTileType();
    }

    /**
     * The tile's entitlements (its tags).
     */
    public List<String> tags() {
        return getTags();
    }

    /**
     * entitlements(), getEntitlements(), getProductCodes() and getSubscriptions() all return the
     * tags list, so a change to tags shows under every name.
     */
    public List<String> entitlements() {
        return getTags();
    }

    public List<String> getEntitlements() {
        return getTags();
    }

    /**
     * Guidance is the rating property.
     */
    public String getGuidance() {
        return getRating();
    }

    /**
     * Series id is parentId, matching the builder's seriesId().
     */
    public String getSeriesId() {
        return getParentId();
    }

    public String getSlug() {
        return getId();
    }

    public String getUrl() {
        return getLink();
    }

    public String getContentUrl() {
        return getLink();
    }

    public String getSourceUrl() {
        return getLink();
    }

    /**
     * Returns the hash property.
     */
    public String getLicenseKey() {
        return getHash();
    }

    /**
     * A single audio language string, not a list.
     */
    public String getLanguages() {
        return getAudioLanguage();
    }

    public List<String> getProductCodes() {
        return getTags();
    }

    public List<String> getSubscriptions() {
        return getTags();
    }

    public Integer getDownloadAllowed() {
        return getDownloadable();
    }

    /** A blacked-out tile (a channel not available here) shows the not-available overlay. */
    public boolean isUnavailable() {
        return isBlackout();
    }

    public boolean isNotAvailable() {
        return isBlackout();
    }

    public DateTime getAiredTime() {
        return getAired();
    }

    /**
     * Start date, not the aired date; getBroadcastDate is the one that prefers aired.
     */
    public DateTime getDateTime() {
        return getStartDate();
    }

    /** The aired date, else the start date. */
    public DateTime getBroadcastDate() {
        // Aired wins when set; with aired null the start date is returned, and the result is null
        // when both are unset.
        return getAired() != null ? getAired() : getStartDate();
    }

    public String getShowMoreId() {
        return getShowAll();
    }

    /** A programme tile's channel: the section it came in. */
    public String getChannelId() {
        return getSectionId();
    }

    public ArrayList<TileItemUiModel> getPlayNextList() {
        return getRelatedTiles();
    }

    public ArrayList<TileItemUiModel> getTiles() {
        return getRelatedTiles();
    }

    /** The playlist the tile was opened from: its section's title. */
    public String getPlaylist() {
        // Returns the public channelCode field, not a stored property, so it is null until some
        // caller assigns that field.
        return channelCode;
    }

    public NewDownloadModel getDownload() {
        return download;
    }

    public boolean hasEntries() {
        // The result comes from Utils.containsFreeTag applied to the tags list, which may be null
        // here.
        return Utils.containsFreeTag(getTags());
    }

    /**
     * Walks ChannelType.values() in declaration order and takes the first value whose display name
     * equals brand or channelCode, ignoring case. String.equalsIgnoreCase returns false for a null
     * argument, so a null brand or channelCode simply fails to match. With no match, channelType
     * keeps its previous value rather than being cleared.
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

    /**
     * AutoValue generates the abstract setters, one per stored property. The concrete methods are
     * aliases that forward to them and return the same builder, so calls of either kind can be
     * chained in any mix.
     */
    @AutoValue.Builder
    public abstract static  class Builder {

        public abstract TileItemUiModel build();
        public Builder setChannelName(String channelName) {
            return setBrand(channelName);
        }
        public abstract Builder setStartDate(DateTime startDate);
        public abstract Builder setExpiryDate(DateTime expiryDate);
        public abstract Builder setEndDate(DateTime endDate);
        public Builder setImageUrl(String imageUrl) {
            return setImage(imageUrl);
        }
        /**
         * Rank and position both land in sortOrder, so setRank(3).setPosition(5) builds a tile
         * whose getRank() is 5.
         */
        public Builder setRank(Integer rank) {
            return setSortOrder(rank);
        }
        public abstract Builder setLink(String link);
        public Builder setChildren(ArrayList<TileItemUiModel> children) {
            return setRelatedTiles(children);
        }
        public abstract Builder setBadge(String badge);
        public Builder setPlayUrl(String playUrl) {
            return setLink(playUrl);
        }
        public Builder setPosition(Integer position) {
            return setSortOrder(position);
        }
        public abstract Builder setDuration(Long duration);
        public abstract Builder setStream(Stream stream);
        public Builder setThumbnailUrl(String thumbnailUrl) {
            return setImage(thumbnailUrl);
        }
        public abstract Builder setLogoPosition(LogoPosition logoPosition);
        public abstract Builder setSubtitle(String subtitle);
        public Builder setLabelText(String labelText) {
            return setBadgeText(labelText);
        }
        public abstract Builder setAssetType(AssetType assetType);
        public abstract Builder setRating(String rating);
        public Builder setSection(String section) {
            return setSectionId(section);
        }
        public abstract Builder setGenre(String genre);
        public Builder setCategory(String category) {
            return setGenre(category);
        }
        public Builder setContentId(String contentId) {
            return setId(contentId);
        }
        public Builder setProgramId(String programId) {
            return setReplayId(programId);
        }
        public abstract Builder setTitle(String title);
        /**
         * Overload resolution picks this method when a Boolean is passed: null becomes false and
         * the value goes on to the primitive setPremium(boolean). A plain boolean argument calls
         * that primitive setter directly.
         */
        public Builder setPremium(Boolean premium) {
            return setPremium(premium != null && premium);
        }
        /**
         * Integer division: 90000 stores 90, 1999 stores 1, and null stays null.
         */
        public Builder setDurationMillis(Long durationMillis) {
            return setDuration(durationMillis == null ? null : durationMillis / 1000);
        }
        public Builder setProgramTitle(String programTitle) {
            return setSubtitle(programTitle);
        }
        public abstract Builder setTags(List<String> tags);
        public abstract Builder setTileType(TileType tileType);
        public abstract Builder setShowLabel(ShowLabel showLabel);
        public abstract Builder setFree(boolean isFree);
        public abstract Builder setId(String id);
        public abstract Builder setImage(String image);
        public abstract Builder setDescription(String description);
        public abstract Builder setBrand(String brand);
        public abstract Builder setLogoUrl(String logoUrl);
        public abstract Builder setPremium(boolean isPremium);
        public abstract Builder setShareUrl(String shareUrl);
        public abstract Builder setHash(String hash);
        public abstract Builder setWatched(Boolean isWatched);
        public abstract Builder setSubtitleLanguage(String subtitleLanguage);
        public abstract Builder setAudioLanguage(String audioLanguage);
        public abstract Builder setBadgeText(String badgeText);
        public abstract Builder setSeasonNumber(Integer seasonNumber);
        public abstract Builder setEpisodeNumber(Integer episodeNumber);
        public abstract Builder setRelatedTiles(ArrayList<TileItemUiModel> relatedTiles);
        public abstract Builder setParentId(String parentId);
        public abstract Builder setSortOrder(Integer sortOrder);
        public abstract Builder setAired(DateTime aired);
        public abstract Builder setReplayId(String replayId);
        public abstract Builder setBlackout(boolean blackout);
        public abstract Builder setEpisode(String episode);
        public abstract Builder setArtistName(String artistName);
        public abstract Builder setMoovDigitalId(String moovDigitalId);
        public abstract Builder setShowTitle(Boolean showTitle);
        public abstract Builder setDownloadable(int downloadable);
        public abstract Builder setSeriesTitle(String seriesTitle);
        public abstract Builder setShowAll(String showAll);
        public abstract Builder setSectionId(String sectionId);

        /** UI state handed to the built tile's mutable fields. */
        boolean hidden;
        /**
         * Builder-only flag set by isDownloadable(boolean), distinct from the int downloadable
         * property set by downloadable(int).
         */
        boolean downloadableFlag;
        boolean live;

        /*
         * The same setters under the names the mappers and view models build tiles with.
         */

        public Builder id(String id) {
            return setId(id);
        }

        public Builder contentId(String contentId) {
            return setId(contentId);
        }

        public Builder title(String title) {
            return setTitle(title);
        }

        public Builder image(String image) {
            return setImage(image);
        }

        public Builder thumbnail(String thumbnail) {
            return setImage(thumbnail);
        }

        public Builder tileType(TileType tileType) {
            return setTileType(tileType);
        }

        public Builder assetType(AssetType assetType) {
            return setAssetType(assetType);
        }

        /**
         * start, startDate and startTime all write startDate; end, endDate and endTime likewise
         * write endDate.
         */
        public Builder start(DateTime start) {
            return setStartDate(start);
        }

        public Builder startDate(DateTime startDate) {
            return setStartDate(startDate);
        }

        public Builder end(DateTime end) {
            return setEndDate(end);
        }

        public Builder endDate(DateTime endDate) {
            return setEndDate(endDate);
        }

        public Builder duration(Long duration) {
            return setDuration(duration);
        }

        public Builder aired(DateTime aired) {
            return setAired(aired);
        }

        /**
         * Stored as description, read back by getDescription, synopsis() and getSynopsis().
         */
        public Builder synopsis(String synopsis) {
            return setDescription(synopsis);
        }

        /**
         * Stored as audioLanguage, read back by getAudioLanguage and getLanguages.
         */
        public Builder language(String language) {
            return setAudioLanguage(language);
        }

        public Builder replayId(String replayId) {
            return setReplayId(replayId);
        }

        public Builder blackout(boolean blackout) {
            return setBlackout(blackout);
        }

        /**
         * Logo here is the logoUrl property.
         */
        public Builder logo(String logo) {
            return setLogoUrl(logo);
        }

        public Builder logoPosition(LogoPosition logoPosition) {
            return setLogoPosition(logoPosition);
        }

        public Builder sectionId(String sectionId) {
            return setSectionId(sectionId);
        }

        /**
         * Writes rating, read back by getRating and getGuidance.
         */
        public Builder guidance(String guidance) {
            return setRating(guidance);
        }

        public Builder channelName(String channelName) {
            return setBrand(channelName);
        }

        public Builder entitlements(List<String> entitlements) {
            return setTags(entitlements);
        }

        public Builder episode(String episode) {
            return setEpisode(episode);
        }

        public Builder stream(Stream stream) {
            return setStream(stream);
        }

        public Builder artistName(String artistName) {
            return setArtistName(artistName);
        }

        public Builder moovDigitalId(String moovDigitalId) {
            return setMoovDigitalId(moovDigitalId);
        }

        public Builder showTitle(Boolean showTitle) {
            return setShowTitle(showTitle);
        }

        public Builder downloadable(int downloadable) {
            return setDownloadable(downloadable);
        }

        /**
         * Writes parentId, read back by getParentId and getSeriesId.
         */
        public Builder seriesId(String seriesId) {
            return setParentId(seriesId);
        }

        public Builder seriesTitle(String seriesTitle) {
            return setSeriesTitle(seriesTitle);
        }

        public Builder showLabel(ShowLabel showLabel) {
            return setShowLabel(showLabel);
        }

        public Builder showAll(String showAll) {
            return setShowAll(showAll);
        }

        public Builder season(Integer season) {
            return setSeasonNumber(season);
        }

        public Builder episodeNumber(Integer episodeNumber) {
            return setEpisodeNumber(episodeNumber);
        }

        public Builder position(Integer position) {
            return setSortOrder(position);
        }

        /**
         * Only records the flag in this builder's hidden field; it sets no AutoValue property.
         */
        public Builder isHidden(boolean isHidden) {
            this.hidden = isHidden;
            return this;
        }

        public Builder subtitle(String subtitle) {
            return setSubtitle(subtitle);
        }

        public Builder description(String description) {
            return setDescription(description);
        }

        /**
         * type and tileType both write the tileType property.
         */
        public Builder type(TileType type) {
            return setTileType(type);
        }

        public Builder startTime(DateTime startTime) {
            return setStartDate(startTime);
        }

        public Builder endTime(DateTime endTime) {
            return setEndDate(endTime);
        }

        /**
         * Writes sectionId, which getChannelId and getSection read back.
         */
        public Builder channelId(String channelId) {
            return setSectionId(channelId);
        }

        public Builder category(String category) {
            return setGenre(category);
        }

        public Builder tags(List<String> tags) {
            return setTags(tags);
        }

        /**
         * Next episodes are stored as relatedTiles, the same list as children.
         */
        public Builder nextEpisodes(ArrayList<TileItemUiModel> nextEpisodes) {
            return setRelatedTiles(nextEpisodes);
        }

        /**
         * Records the flag on the builder only, like isHidden; it is not an AutoValue property.
         */
        public Builder live(boolean live) {
            this.live = live;
            return this;
        }

        public Builder isDownloadable(boolean isDownloadable) {
            this.downloadableFlag = isDownloadable;
            return this;
        }
    }
}
