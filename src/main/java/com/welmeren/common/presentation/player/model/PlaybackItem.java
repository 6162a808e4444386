/*
 * Carries what the player needs about one playable item and passes it between Android components
 * as a Parcelable: identifiers, URLs, season and episode numbers, duration and progress, types,
 * analytics, tags, related tiles, schedule times and a license key. Four static factories map a
 * show, a tile, a section or a live event into the Builder, filling gaps with defaults. The
 * private constructor then copies the Builder field by field. writeToParcel and the Parcel
 * constructor must keep the same field order, and reading rejects null for most string and
 * collection fields, so any item that is parceled needs those set.
 */
package com.welmeren.common.presentation.player.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class PlaybackItem implements Parcelable {
    private final String id;
    private final String showName;
    private final String slug;
    private final String description;
    private final String url;
    private final String thumbnailUrl;
    private final int seasonNumber;
    private final int episodeNumber;
    private final long durationSeconds;
    private final float progress;
    private final String title;
    private final TileType tileType;
    private final AssetType assetType;
    private final String contentUrl;
    private final String sourceUrl;
    private final PlaybackAnalytics analytics;
    private final List<String> tags;
    private final ArrayList<TileItemUiModel> tiles;
    /**
     * Nullable, and written through writeValue so that a null survives the parcel round trip.
     */
    private final Integer sequence;

    /**
     * Not final, but nothing in this class reassigns these after construction.
     */
    private DateTime startTime;
    private DateTime endTime;
    private String licenseKey;

    /**
     * Besides description, the only string that the Parcel constructor reads without a null check.
     */
    private final String sessionId;

    /**
     * Passes an empty tile list and an empty content URL, so the show's own content URL is used.
     */
    public static PlaybackItem fromShow(ShowUiModel show, long progressSeconds, String sessionId) {
        return fromShowDetailed(show, progressSeconds, new ArrayList<>(), sessionId, "");
    }

    /**
     * Starts every field at a default and overwrites it from the show when the show is non-null,
     * passing string getters through Utils.nullToEmpty. With a null show the result keeps the
     * defaults, a null sequence and progress 0. Description is never set here, so it stays null.
     */
    public static PlaybackItem fromShowDetailed(ShowUiModel show, long progressSeconds, ArrayList<TileItemUiModel> tiles, String sessionId, String contentUrl) {
        AnalyticsV2 tempAnalytics = AnalyticsV2.newBuilder().build();
        AssetType tempAssetType = AssetType.UNKNOWN;
        List<String> tempTags = Collections.emptyList();

        // These literal defaults apply only when show is null; they keep the fields non-null so
        // the item can be read back from a Parcel.
        String tempSlug = "null";
        String tempShowName = "null";
        String tempUrl = "null";
        int tempDuration = 0;
        int tempEpisodeNumber = 0;
        int tempSeasonNumber = 0;
        String tempId = "null";
        String tempSourceUrl = "null";
        TileType tempTileType = TileType.VOD;
        String tempThumbnailUrl = "null";
        String tempTitle = "";
        String tempLicenseKey = "";
        String tempContentUrl = "";

        if (show != null) {
            if (show.getAnalytics() != null) tempAnalytics = show.getAnalytics();
            if (show.getAssetType() != null) tempAssetType = show.getAssetType();
            if (show.getTags() != null) tempTags = show.getTags();
            tempSlug = Utils.nullToEmpty(show.getSlug());
            tempShowName = Utils.nullToEmpty(show.getShowName());
            tempSourceUrl = Utils.nullToEmpty(show.getSourceUrl());
            tempDuration = show.getDuration();
            tempEpisodeNumber = show.getEpisodeNumber();
            tempSeasonNumber = show.getSeasonNumber();
            tempId = Utils.nullToEmpty(show.getId());
            tempUrl = Utils.nullToEmpty(show.getUrl());
            tempTileType = show.getTileType();
            tempThumbnailUrl = Utils.nullToEmpty(show.getThumbnailUrl());
            // A non-empty contentUrl argument takes precedence; a null or empty argument falls
            // back to the show's own content URL.
            tempContentUrl = TextUtils.isEmpty(contentUrl) ? Utils.nullToEmpty(show.getContentUrl()) : contentUrl;
            tempTitle = Utils.nullToEmpty(show.getTitle());
            tempLicenseKey = Utils.nullToEmpty(show.getLicenseKey());
        }

        // Progress is a fraction of the duration: 900 seconds into a 3600-second show gives 0.25.
        // A zero duration yields 0 instead of the Infinity or NaN that float division by zero
        // would give.
        float progress = tempDuration != 0 ? (float)progressSeconds / tempDuration : 0.0f;
        return PlaybackItem.builder()
                .setAnalytics(PlaybackAnalytics.from(tempAnalytics != null ? tempAnalytics : AnalyticsV2.newBuilder().build()))
                .setAssetType(tempAssetType)
                .setSlug(tempSlug)
                .setSourceUrl(tempSourceUrl)
                .setDurationSeconds(tempDuration)
                .setTags(tempTags != null ? tempTags : Collections.emptyList())
                .setEpisodeNumber(tempEpisodeNumber)
                .setProgress(progress)
                .setSeasonNumber(tempSeasonNumber)
                .setId(tempId)
                .setShowName(tempShowName)
                .setUrl(tempUrl)
                .setTileType(tempTileType)
                .setThumbnailUrl(tempThumbnailUrl)
                .setContentUrl(tempContentUrl)
                .setTitle(tempTitle)
                .setTiles(tiles == null ? new ArrayList<>() : tiles)
                .setSequence(show != null ? show.getSequence() : null)
                .setLicenseKey(tempLicenseKey)
                .setSessionId(sessionId)
                .build();
    }

    /**
     * Maps a tile with the same default-then-overwrite pattern. Duration is fixed at 1 and
     * progress at 0, so getProgressMillis returns 0 for such items. Start and end times come from
     * the tile's dates, and the session id comes from its channelCode field. With a null tile, the
     * times stay null.
     */
    public static PlaybackItem fromTile(TileItemUiModel tile) {
        AssetType tempAssetType = AssetType.UNKNOWN;
        List<String> tempTags = Collections.emptyList();

        String tempSlug = "null";
        String tempDescription = "";
        String tempShowName = "null";
        String tempId = "null";
        String tempSourceUrl = "null";
        TileType tempTileType = TileType.VOD;
        String tempThumbnailUrl = "null";
        String tempUrl = "null";
        String tempContentUrl = "";
        String tempLicenseKey = "";
        String tempSessionId = "";

        if (tile != null) {
            if (tile.getAssetType() != null) tempAssetType = tile.getAssetType();
            if (tile.getTags() != null) tempTags = tile.getTags();
            tempSlug = Utils.nullToEmpty(tile.getSlug());
            tempDescription = Utils.nullToEmpty(tile.getDescription());
            tempSourceUrl = Utils.nullToEmpty(tile.getSourceUrl());
            tempId = Utils.nullToEmpty(tile.getId());
            // The show name takes the tile id, and further down the title takes the content URL;
            // season and episode are fixed at 0.
            tempShowName = Utils.nullToEmpty(tile.getId());
            tempUrl = Utils.nullToEmpty(tile.getUrl());
            tempTileType = tile.getTileType();
            tempThumbnailUrl = Utils.nullToEmpty(tile.getThumbnailUrl());
            tempContentUrl = Utils.nullToEmpty(tile.getContentUrl());
            tempLicenseKey = Utils.nullToEmpty(tile.getLicenseKey());
            tempSessionId = Utils.nullToEmpty(tile.channelCode);
        }

        return PlaybackItem.builder()
                .setAnalytics(PlaybackAnalytics.from(AnalyticsV2.newBuilder().build()))
                .setAssetType(tempAssetType)
                .setSlug(tempSlug)
                .setDescription(tempDescription)
                .setShowName(tempShowName)
                .setSourceUrl(tempSourceUrl)
                .setDurationSeconds(1)
                .setTags(tempTags != null ? tempTags : Collections.emptyList())
                .setEpisodeNumber(0)
                .setProgress(0)
                .setSeasonNumber(0)
                .setId(tempId)
                .setUrl(tempUrl)
                .setTileType(tempTileType)
                .setThumbnailUrl(tempThumbnailUrl)
                .setContentUrl(tempContentUrl)
                .setTitle(tempContentUrl)
                .setStartTime(tile != null ? tile.startDate() : null)
                .setEndTime(tile != null ? tile.expiryDate() : null)
                .setLicenseKey(tempLicenseKey)
                .setSessionId(tempSessionId)
                .build();
    }

    /**
     * Needs a non-null section with a non-null tile list, since both are dereferenced without
     * checks. The first tile, if any, supplies the playback URL and the start and end times. With
     * no tiles, the URL falls back to the section's source URL and the times stay null. The type
     * is fixed to LIVE video, the id doubles as slug, and the title doubles as content URL.
     * Description, duration, progress and the season and episode numbers keep builder defaults
     * (null and 0).
     */
    public static PlaybackItem fromSection(SectionUiModel section) {
        TileItemUiModel tile = section.getTiles().size() > 0 ? section.getTiles().get(0) : null;

        return PlaybackItem.builder()
                .setId(section.getId())
                .setSlug(section.getId())
                .setUrl(tile != null ? tile.getUrl() : section.getSourceUrl())
                .setStartTime(tile != null ? tile.startDate() : null)
                .setEndTime(tile != null ? tile.expiryDate(): null)
                .setThumbnailUrl("")
                .setShowName("")
                .setTitle(section.getTitle())
                .setTileType(TileType.LIVE)
                .setAssetType(AssetType.VIDEO)
                .setContentUrl(section.getTitle())
                .setSourceUrl(section.getSourceUrl())
                .setTags(section.getTags() != null ? section.getTags() : Collections.emptyList())
                .setAnalytics(PlaybackAnalytics.builder()
                        .setAssetId("")
                        .setAssetTitle("")
                        .setShowTitle("")
                        .setAssetType("")
                        .setGenre("")
                        .setChannel("")
                        .setProvider("")
                        .build())
                .setSequence(section.getSequence())
                .setLicenseKey(section.getLicenseKey())
                .setSessionId(Utils.nullToEmpty(section.getSourceUrl()))
                .build();
    }

    /**
     * Asset type stays VIDEO in every case. Slug, source URL, license key and session id stay
     * empty strings even for a non-null event, because nothing overwrites them. Duration is 1 and
     * progress 0. Description, start and end times and sequence are left null, and season and
     * episode are 0.
     */
    public static PlaybackItem fromLiveEvent(LiveEventItemUiModel liveEvent) {
        AssetType tempAssetType = AssetType.VIDEO;
        List<String> tempTags = Collections.emptyList();

        String tempSlug = "";
        String tempShowName = "null";
        String tempUrl = "null";
        String tempSourceUrl = "";
        TileType tempTileType = TileType.LIVE_EVENT;
        String tempId = "null";
        String tempThumbnailUrl = "null";
        String tempTitle = "";
        String tempContentUrl = "";
        String tempLicenseKey = "";
        String tempSessionId = "";

        if (liveEvent != null) {
            if (liveEvent.getTags() != null) tempTags = liveEvent.getTags();
            tempId = Utils.nullToEmpty(liveEvent.getId());
            // The show name comes from the event's thumbnail URL, the URL from its title, the
            // thumbnail from its description and the title from its category.
            tempShowName = Utils.nullToEmpty(liveEvent.getThumbnailUrl());
            tempUrl = Utils.nullToEmpty(liveEvent.getTitle());
            tempTileType = liveEvent.getTileType();
            tempThumbnailUrl = Utils.nullToEmpty(liveEvent.getDescription());
            tempTitle = Utils.nullToEmpty(liveEvent.getCategory());
            // The content URL repeats the category-derived title.
            tempContentUrl = tempTitle;
        }

        return PlaybackItem.builder()
                .setAnalytics(PlaybackAnalytics.from(AnalyticsV2.newBuilder().build()))
                .setAssetType(tempAssetType)
                .setSlug(tempSlug)
                .setShowName(tempShowName)
                .setSourceUrl(tempSourceUrl)
                .setDurationSeconds(1)
                .setTags(tempTags != null ? tempTags : Collections.emptyList())
                .setProgress(0)
                .setId(tempId)
                .setUrl(tempUrl)
                .setTileType(tempTileType)
                .setThumbnailUrl(tempThumbnailUrl)
                .setContentUrl(tempContentUrl)
                .setTitle(tempTitle)
                .setLicenseKey(tempLicenseKey)
                .setSessionId(tempSessionId)
                .build();
    }

    /**
     * Copies each builder field as is, with no validation; only tiles gets a default, an empty
     * list when the builder's is null. Tags can therefore stay null when an item is built directly
     * without setTags.
     */
    private PlaybackItem(Builder builder) {
        id = builder.id;
        showName = builder.showName;
        slug = builder.slug;
        description = builder.description;
        url = builder.url;
        thumbnailUrl = builder.thumbnailUrl;
        seasonNumber = builder.seasonNumber;
        episodeNumber = builder.episodeNumber;
        durationSeconds = builder.durationSeconds;
        progress = builder.progress;
        title = builder.title;
        tileType = builder.tileType;
        assetType = builder.assetType;
        contentUrl = builder.contentUrl;
        sourceUrl = builder.sourceUrl;
        analytics = builder.analytics;
        tags = builder.tags;
        tiles = builder.tiles != null ? builder.tiles : new ArrayList<>();
        sequence = builder.sequence;
        startTime = builder.startTime;
        endTime = builder.endTime;
        licenseKey = builder.licenseKey;
        sessionId = builder.sessionId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getShowName() {
        return showName;
    }

    public String getSlug() {
        return slug;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Turns fractional progress back into whole seconds, then milliseconds: 0.25 of 3600 seconds
     * gives 900 s, or 900000 ms. The cast truncates, so 0.5 of 3 seconds gives 1 s, or 1000 ms.
     */
    public long getProgressMillis() {
        return TimeUnit.SECONDS.toMillis((long) (getProgress() * getDurationSeconds()));
    }

    public String getTitle() {
        return title;
    }

    public TileType getTileType() {
        return tileType;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public PlaybackAnalytics getAnalytics() {
        return analytics;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this item.
     */
    public ArrayList<TileItemUiModel> getTiles() {
        return tiles;
    }

    public Integer getSequence() {
        return sequence;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(showName);
        dest.writeString(slug);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
        dest.writeInt(seasonNumber);
        dest.writeInt(episodeNumber);
        dest.writeLong(durationSeconds);
        dest.writeFloat(progress);
        dest.writeString(title);
        // Enums travel as ordinals, so tileType and assetType must be non-null here, and both
        // sides must share the same order of enum constants.
        dest.writeInt(tileType.ordinal());
        dest.writeInt(assetType.ordinal());
        dest.writeString(contentUrl);
        dest.writeString(sourceUrl);
        // writeParcelable also records the class name, which readParcelable needs to recreate the
        // analytics object.
        dest.writeParcelable(analytics, flags);
        dest.writeStringList(tags);
        // writeList writes each tile through writeValue, so every element must be a type Parcel
        // can write.
        dest.writeList(tiles);
        dest.writeValue(sequence);
        // writeValue accepts null and falls back to Java serialization for a Serializable object
        // such as DateTime.
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeString(licenseKey);
        dest.writeString(sessionId);
    }

    /**
     * Android calls this to rebuild items from a Parcel, for instance when an item is passed in an
     * Intent or Bundle.
     */
    public static final Creator<PlaybackItem> CREATOR = new Creator<PlaybackItem>() {

        @Override
        public PlaybackItem createFromParcel(Parcel source) {
            return new PlaybackItem(source);
        }

        @Override
        public PlaybackItem[] newArray(int size) {
            return new PlaybackItem[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote. Objects.requireNonNull throws
     * NullPointerException when a value read is null, so only description, sequence, startTime,
     * endTime and sessionId may be null in an item that is parceled.
     */
    protected PlaybackItem(Parcel source) {
        id = Objects.requireNonNull(source.readString());
        showName = Objects.requireNonNull(source.readString());
        slug = Objects.requireNonNull(source.readString());
        description = source.readString();
        url = Objects.requireNonNull(source.readString());
        thumbnailUrl = Objects.requireNonNull(source.readString());
        seasonNumber = source.readInt();
        episodeNumber = source.readInt();
        durationSeconds = source.readLong();
        progress = source.readFloat();
        title = Objects.requireNonNull(source.readString());
        // Indexes values() by the stored ordinal; an ordinal outside the range throws
        // ArrayIndexOutOfBoundsException.
        tileType = TileType.values()[source.readInt()];
        assetType = AssetType.values()[source.readInt()];
        contentUrl = Objects.requireNonNull(source.readString());
        sourceUrl = Objects.requireNonNull(source.readString());
        // The class loader lets readParcelable find the PlaybackAnalytics class named in the
        // parcel.
        analytics = Objects.requireNonNull(source.readParcelable(PlaybackAnalytics.class.getClassLoader()));
        tags = Objects.requireNonNull(source.createStringArrayList());
        // Uses the tile model's class loader so each list element can be recreated from the values
        // writeList stored.
        tiles = Objects.requireNonNull(source.readArrayList(TileItemUiModel.class.getClassLoader()));
        sequence = (Integer)source.readValue(Integer.class.getClassLoader());
        startTime = (DateTime)source.readValue(DateTime.class.getClassLoader());
        endTime = (DateTime)source.readValue(DateTime.class.getClassLoader());
        licenseKey = Objects.requireNonNull(source.readString());
        sessionId = source.readString();
    }

    /**
     * A fluent builder with no defaults or checks; any field left unset stays null or 0 and is
     * copied as is. setSequence, setStartTime, setEndTime and setLicenseKey have package access,
     * so only code in this package can set them.
     */
    public static final class Builder {
        private String id;
        private String showName;
        private String slug;
        private String description;
        private String url;
        private String thumbnailUrl;
        private int seasonNumber;
        private int episodeNumber;
        private long durationSeconds;
        private float progress;
        private String title;
        private TileType tileType;
        private AssetType assetType;
        private String contentUrl;
        private String sourceUrl;
        private PlaybackAnalytics analytics;
        private List<String> tags;
        private ArrayList<TileItemUiModel> tiles;
        private Integer sequence;
        private DateTime startTime;
        private DateTime endTime;
        private String licenseKey;
        private String sessionId;

        private Builder() {
        }

        public Builder setId(String val) {
            id = val;
            return this;
        }

        public Builder setShowName(String val) {
            showName = val;
            return this;
        }

        public Builder setSlug(String val) {
            slug = val;
            return this;
        }

        public Builder setDescription(String val) {
            description = val;
            return this;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setThumbnailUrl(String val) {
            thumbnailUrl = val;
            return this;
        }

        public Builder setSeasonNumber(int val) {
            seasonNumber = val;
            return this;
        }

        public Builder setEpisodeNumber(int val) {
            episodeNumber = val;
            return this;
        }

        public Builder setDurationSeconds(long val) {
            durationSeconds = val;
            return this;
        }

        public Builder setProgress(float val) {
            progress = val;
            return this;
        }

        public Builder setTitle(String val) {
            title = val;
            return this;
        }

        public Builder setTileType(TileType val) {
            tileType = val;
            return this;
        }

        public Builder setAssetType(AssetType val) {
            assetType = val;
            return this;
        }

        public Builder setContentUrl(String val) {
            contentUrl = val;
            return this;
        }

        public Builder setSourceUrl(String val) {
            sourceUrl = val;
            return this;
        }

        public Builder setAnalytics(PlaybackAnalytics val) {
            analytics = val;
            return this;
        }

        public Builder setTags(List<String> val) {
            tags = val;
            return this;
        }

        public Builder setTiles(ArrayList<TileItemUiModel> val) {
            tiles = val;
            return this;
        }

        Builder setSequence(Integer val) {
            sequence = val;
            return this;
        }

        Builder setStartTime(DateTime val) {
            startTime = val;
            return this;
        }

        Builder setEndTime(DateTime val) {
            endTime = val;
            return this;
        }

        Builder setLicenseKey(String val) {
            licenseKey = val;
            return this;
        }

        public Builder setSessionId(String val) {
            sessionId = val;
            return this;
        }

        /**
         * Each call creates a new item from the current values, so the builder can be reused.
         * Later setter calls do not change items already built, though the tags and tiles lists
         * are shared by reference.
         */
        public PlaybackItem build() {
            return new PlaybackItem(this);
        }
    }
}
