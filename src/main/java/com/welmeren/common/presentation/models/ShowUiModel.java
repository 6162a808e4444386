/*
 * Holds what the show page and the player need about one show or episode, as a Parcelable
 * AutoValue model with many aliased getters and builder methods. Beside the immutable properties,
 * it has public mutable fields for screen state such as selection, favourite, download, and the
 * buttons the page offers. These fields can be changed after build(). The builder also keeps
 * download, tiles and availability values in plain fields of its own, next to the generated
 * setters.
 */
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

    public abstract int getEpisodeCount();

    public abstract String getSlug();

    public abstract String getPath();

    public abstract String getBrand();

    @Nullable
    public abstract LogoPosition getLogoPosition();

    @Nullable
    public abstract String getLogoUrl();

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

    @Nullable
    public abstract String getUvid();

    /** In seconds. */
    public abstract int getDuration();

    /** The playlist (section) the show was opened from. */
    @Nullable
    public abstract String getPlaylist();

    @Nullable
    public abstract String getSeriesTitle();

    @Nullable
    public abstract String getSeriesImage();

    public abstract boolean isDownloadable();

    @Nullable
    public abstract String getLabel();

    @Nullable
    public abstract String getMediaType();

    /** Seconds into the show at which the play-next board appears. */
    @Nullable
    public abstract Integer getPlayNextTime();

    @Nullable
    public abstract String getChannelId();

    @Nullable
    public abstract DateTime getEndDate();

    @Nullable
    public abstract String getLicenseKey();

    /*
     * The same properties under the names the screens, view models and the player read them by.
     */

    public String contentId() {
        return getId();
    }

    public String getShowId() {
        return getId();
    }

    /** The uvid the show page loads the show by. */
    public String getSectionId() {
        return getUvid();
    }

    public List<SectionUiModel> sections() {
        return getSections();
    }

    public TileType tileType() {
        return getTileType();
    }

    public TileType getType() {
        return getTileType();
    }

    /** The show's entitlements (its tags). */
    public List<String> entitlements() {
        return getTags();
    }

    public List<String> getEntitlements() {
        return getTags();
    }

    public List<String> tileIds() {
        // Returns the tags list, the same one entitlements() returns, not ids taken from the
        // sections' tiles.
        return getTags();
    }

    public AnalyticsV2 payload() {
        // Returns the analytics object unchanged.
        return getAnalytics();
    }

    public String getChannelName() {
        // The channel name here is the brand property. The public channelName field below is
        // separate, and nothing shown keeps the two in step.
        return getBrand();
    }

    public String getDescription() {
        return getSynopsis();
    }

    public String getImageUrl() {
        return getImage();
    }

    public String getThumbnailUrl() {
        return getImage();
    }

    public String getGuidanceText() {
        return getGuidance();
    }

    public int getDurationSeconds() {
        // Same value as getDuration, in seconds.
        return getDuration();
    }

    public int getSeason() {
        // Season and episode read the required int properties, so they never return null.
        return getSeasonNumber();
    }

    public int getEpisode() {
        return getEpisodeNumber();
    }

    public String getSeriesName() {
        // Series name and show name both read seriesTitle, which may be null.
        return getSeriesTitle();
    }

    public String getShowName() {
        return getSeriesTitle();
    }

    public DateTime getStartTime() {
        // Returns the start date. This differs from the public long field startTime, which holds a
        // resume position.
        return getStartDate();
    }

    public DateTime getEndTime() {
        // May be null, unlike getStartTime.
        return getEndDate();
    }

    public String getUrl() {
        // getUrl, getSourceUrl and getContentUrl all read path.
        return getPath();
    }

    public String getSourceUrl() {
        return getPath();
    }

    public String getContentUrl() {
        return getPath();
    }

    public Integer getSequence() {
        // Returns playNextTime, not an ordering index, and is null when it was not set.
        return getPlayNextTime();
    }

    /**
     * These fields sit outside the AutoValue properties. Equality and hashing ignore them, and
     * every built instance starts with Java defaults: false, 0 or null, unless its builder was
     * given download, tiles or availability.
     */
    public boolean isSelected;
    public boolean isFavourite;
    public boolean isLive;
    public boolean isSaved;
    /**
     * Each instance gets its own empty list, so it can be appended to without a null check.
     */
    public ArrayList<TileItemUiModel> tileItems = new ArrayList<>();
    /**
     * Null until assigned.
     */
    public NewDownloadModel download;
    /**
     * Null until assigned.
     */
    public ChannelType channelType;
    public String channelName;
    /**
     * Starts at 0.
     */
    public long watchedPosition;
    public boolean isNew;
    public boolean isHidden;
    /** What the show page offers, set by the show view model. */
    public boolean showPlayButton;
    public boolean showSubscribe;
    public boolean showLogin;
    public boolean showAlternativeLogin;
    public boolean showContentBlock;
    public boolean isWatchlisted;
    /** The resume position, in seconds. */
    public long startTime;
    /**
     * Null until assigned.
     */
    public String dateText;

    public static Builder builder() {
        // Returns the generated builder with nothing pre-filled. Every property without @Nullable,
        // including primitives such as duration, episodeCount and downloadable, must be set before
        // build().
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

        public abstract Builder setLastWatched(Long lastWatched);

        public abstract Builder setUvid(String uvid);

        public abstract Builder setDuration(int duration);

        public abstract Builder setPlaylist(String playlist);

        public abstract Builder setSeriesTitle(String seriesTitle);

        public abstract Builder setSeriesImage(String seriesImage);

        public abstract Builder setDownloadable(boolean downloadable);

        public abstract Builder setLabel(String label);

        public abstract Builder setMediaType(String mediaType);

        public abstract Builder setPlayNextTime(Integer playNextTime);

        public abstract Builder setChannelId(String channelId);

        public abstract Builder setEndDate(DateTime endDate);

        public abstract Builder setLicenseKey(String licenseKey);

        public abstract ShowUiModel build();

        /** UI state handed to the built show's mutable fields. */
        NewDownloadModel download;
        /**
         * Set only through tiles(), which stores a copy.
         */
        ArrayList<TileItemUiModel> tileItems;
        /**
         * Stays false until available(true) is called.
         */
        boolean available;

        /*
         * The same setters under the names the mappers and screens build shows with.
         */

        public Builder id(String id) {
            return setId(id);
        }

        public Builder uvid(String uvid) {
            return setUvid(uvid);
        }

        public Builder title(String title) {
            return setTitle(title);
        }

        public Builder image(String image) {
            return setImage(image);
        }

        public Builder thumbnailUrl(String thumbnailUrl) {
            // thumbnailUrl and image set the same property.
            return setImage(thumbnailUrl);
        }

        public Builder languages(String languages) {
            return setLanguages(languages);
        }

        public Builder genre(String genre) {
            return setGenre(genre);
        }

        public Builder genres(String genres) {
            // genre and genres set the same property.
            return setGenre(genres);
        }

        public Builder synopsis(String synopsis) {
            return setSynopsis(synopsis);
        }

        public Builder duration(int duration) {
            return setDuration(duration);
        }

        public Builder durationSeconds(int durationSeconds) {
            // duration and durationSeconds set the same int, in seconds.
            return setDuration(durationSeconds);
        }

        public Builder cast(String cast) {
            return setCast(cast);
        }

        public Builder director(String director) {
            return setDirector(director);
        }

        public Builder guidance(String guidance) {
            return setGuidance(guidance);
        }

        public Builder sections(List<SectionUiModel> sections) {
            return setSections(sections);
        }

        public Builder tileType(TileType tileType) {
            return setTileType(tileType);
        }

        public Builder assetType(AssetType assetType) {
            return setAssetType(assetType);
        }

        public Builder broadcastDate(DateTime broadcastDate) {
            // broadcastDate and startTime both set the start date, and the last call wins.
            return setStartDate(broadcastDate);
        }

        public Builder startTime(DateTime startTime) {
            return setStartDate(startTime);
        }

        public Builder endTime(DateTime endTime) {
            return setEndDate(endTime);
        }

        public Builder expiryDate(DateTime expiryDate) {
            return setExpiryDate(expiryDate);
        }

        public Builder analytics(AnalyticsV2 analytics) {
            return setAnalytics(analytics);
        }

        public Builder playlist(String playlist) {
            return setPlaylist(playlist);
        }

        public Builder sessionId(String sessionId) {
            // Writes the playlist property, the same one playlist() sets.
            return setPlaylist(sessionId);
        }

        public Builder channelName(String channelName) {
            // Sets brand, which getBrand and getChannelName read back, not the public channelName
            // field.
            return setBrand(channelName);
        }

        public Builder channelId(String channelId) {
            // Sets channelId, which getChannelId reads back.
            return setChannelId(channelId);
        }

        public Builder logo(String logo) {
            return setLogoUrl(logo);
        }

        public Builder logoPosition(LogoPosition logoPosition) {
            return setLogoPosition(logoPosition);
        }

        public Builder seriesId(String seriesId) {
            return setSeriesId(seriesId);
        }

        public Builder seriesTitle(String seriesTitle) {
            return setSeriesTitle(seriesTitle);
        }

        public Builder showName(String showName) {
            // seriesTitle and showName set the same property.
            return setSeriesTitle(showName);
        }

        public Builder seriesImage(String seriesImage) {
            return setSeriesImage(seriesImage);
        }

        public Builder season(int season) {
            // season and seasonNumber set the same int.
            return setSeasonNumber(season);
        }

        public Builder seasonNumber(int seasonNumber) {
            return setSeasonNumber(seasonNumber);
        }

        public Builder episode(int episode) {
            return setEpisodeNumber(episode);
        }

        public Builder episodeCount(int episodeCount) {
            return setEpisodeCount(episodeCount);
        }

        public Builder downloadable(boolean downloadable) {
            return setDownloadable(downloadable);
        }

        public Builder entitlements(List<String> entitlements) {
            // entitlements and tags both set the tags list.
            return setTags(entitlements);
        }

        public Builder tags(List<String> tags) {
            return setTags(tags);
        }

        public Builder label(String label) {
            return setLabel(label);
        }

        public Builder mediaType(String mediaType) {
            return setMediaType(mediaType);
        }

        public Builder playNextTime(Integer playNextTime) {
            return setPlayNextTime(playNextTime);
        }

        public Builder slug(String slug) {
            return setSlug(slug);
        }

        public Builder url(String url) {
            // url and sourceUrl set path, which getPath, getUrl, getSourceUrl and getContentUrl
            // read back.
            return setPath(url);
        }

        public Builder sourceUrl(String sourceUrl) {
            return setPath(sourceUrl);
        }

        public Builder licenseKey(String licenseKey) {
            return setLicenseKey(licenseKey);
        }

        public Builder download(NewDownloadModel download) {
            // Stored by reference, unlike tiles(), which copies.
            this.download = download;
            return this;
        }

        public Builder tiles(List<TileItemUiModel> tiles) {
            // Copies into a new ArrayList, so passing a list of 3 tiles stores a separate
            // 3-element list that later changes to the caller's list do not reach. A null argument
            // is kept as null.
            this.tileItems = tiles == null ? null : new ArrayList<>(tiles);
            return this;
        }

        /** Whether the show can be played as it is. */
        public Builder available(boolean available) {
            this.available = available;
            return this;
        }
    }
}
