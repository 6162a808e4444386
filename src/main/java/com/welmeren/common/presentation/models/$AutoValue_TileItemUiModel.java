/*
 * Carries the display data for one content tile: forty-five properties fixed at construction, read
 * back through getters, and compared, hashed and printed as one value. Values enter through the
 * nested Builder, whose setters fill mutable fields in any order. build() hands all of them, by
 * position, to the AutoValue_TileItemUiModel constructor and then copies three extra flags onto
 * the result. Those flags are set after construction and are not constructor fields, so equals,
 * hashCode and toString ignore them. No property is validated or required, so anything never set
 * stays null, false or 0.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.ShowLabel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.Stream;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;

/**
 * Value class behind TileItemUiModel (AutoValue form): one final field per property, equals and hashCode
 * over all of them, and the Builder that fills them.
 */
abstract class $AutoValue_TileItemUiModel extends TileItemUiModel {

  /**
   * None of these fields can be reassigned after construction. Objects they reference, such as the
   * tags list or the relatedTiles list, can still change.
   */
  private final String id;
  private final DateTime startDate;
  private final DateTime endDate;
  private final DateTime expiryDate;
  private final String title;
  private final String subtitle;
  private final String image;
  private final String description;
  private final String brand;
  private final LogoPosition logoPosition;
  private final String logoUrl;
  /**
   * Primitive flags such as isPremium, isFree and blackout read false when never set. Unlike the
   * Boolean fields isWatched and showTitle, they cannot tell "not given" apart from "no".
   */
  private final boolean isPremium;
  private final String badge;
  private final TileType tileType;
  private final AssetType assetType;
  /**
   * Kept by reference and read by equals and hashCode. Changing the list's contents after the tile
   * has been put in a HashSet, or used as a HashMap key, leaves it filed under a stale hash.
   */
  private final List<String> tags;
  private final String link;
  private final String shareUrl;
  /**
   * Boxed, so null stands for an unknown duration, distinct from 0L.
   */
  private final Long duration;
  private final String rating;
  private final String hash;
  private final Stream stream;
  /**
   * A Boolean that may be null. Code that unboxes it directly, as in if (tile.isWatched()), throws
   * NullPointerException when the value was never set.
   */
  private final Boolean isWatched;
  private final String subtitleLanguage;
  private final String audioLanguage;
  private final ShowLabel showLabel;
  private final String badgeText;
  private final Integer seasonNumber;
  private final Integer episodeNumber;
  /**
   * Holds further TileItemUiModel instances, so a tile can nest other tiles. equals, hashCode and
   * toString all descend into them through each nested tile's own methods.
   */
  private final ArrayList<TileItemUiModel> relatedTiles;
  private final String parentId;
  private final Integer sortOrder;
  private final boolean isFree;
  private final String genre;
  private final DateTime aired;
  private final String replayId;
  private final boolean blackout;
  private final String episode;
  private final String artistName;
  private final String moovDigitalId;
  private final Boolean showTitle;
  /**
   * An int, separate from the isDownloadable flag that build() sets after construction. Only this
   * int takes part in equals, hashCode and toString.
   */
  private final int downloadable;
  private final String seriesTitle;
  private final String showAll;
  private final String sectionId;

  /**
   * Takes all forty-five values by position, in field declaration order, and build() must pass
   * them in that same order. Many neighbouring parameters share a type (String, DateTime,
   * Integer), so a swapped pair still compiles and silently stores values in the wrong properties.
   */
  $AutoValue_TileItemUiModel(
      String id,
      DateTime startDate,
      DateTime endDate,
      DateTime expiryDate,
      String title,
      String subtitle,
      String image,
      String description,
      String brand,
      LogoPosition logoPosition,
      String logoUrl,
      boolean isPremium,
      String badge,
      TileType tileType,
      AssetType assetType,
      List<String> tags,
      String link,
      String shareUrl,
      Long duration,
      String rating,
      String hash,
      Stream stream,
      Boolean isWatched,
      String subtitleLanguage,
      String audioLanguage,
      ShowLabel showLabel,
      String badgeText,
      Integer seasonNumber,
      Integer episodeNumber,
      ArrayList<TileItemUiModel> relatedTiles,
      String parentId,
      Integer sortOrder,
      boolean isFree,
      String genre,
      DateTime aired,
      String replayId,
      boolean blackout,
      String episode,
      String artistName,
      String moovDigitalId,
      Boolean showTitle,
      int downloadable,
      String seriesTitle,
      String showAll,
      String sectionId) {
    // Each argument is stored as received, with no null check and no copy made here. Lists passed
    // in therefore stay shared with whoever supplied them.
    this.id = id;
    this.startDate = startDate;
    this.endDate = endDate;
    this.expiryDate = expiryDate;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.description = description;
    this.brand = brand;
    this.logoPosition = logoPosition;
    this.logoUrl = logoUrl;
    this.isPremium = isPremium;
    this.badge = badge;
    this.tileType = tileType;
    this.assetType = assetType;
    this.tags = tags;
    this.link = link;
    this.shareUrl = shareUrl;
    this.duration = duration;
    this.rating = rating;
    this.hash = hash;
    this.stream = stream;
    this.isWatched = isWatched;
    this.subtitleLanguage = subtitleLanguage;
    this.audioLanguage = audioLanguage;
    this.showLabel = showLabel;
    this.badgeText = badgeText;
    this.seasonNumber = seasonNumber;
    this.episodeNumber = episodeNumber;
    this.relatedTiles = relatedTiles;
    this.parentId = parentId;
    this.sortOrder = sortOrder;
    this.isFree = isFree;
    this.genre = genre;
    this.aired = aired;
    this.replayId = replayId;
    this.blackout = blackout;
    this.episode = episode;
    this.artistName = artistName;
    this.moovDigitalId = moovDigitalId;
    this.showTitle = showTitle;
    this.downloadable = downloadable;
    this.seriesTitle = seriesTitle;
    this.showAll = showAll;
    this.sectionId = sectionId;
  }

  /**
   * Getters return the stored value with no defaulting or copying. A property never set on the
   * Builder comes back as null, false or 0.
   */
  @Override
  public String getId() {
    return id;
  }

  @Override
  public DateTime getStartDate() {
    return startDate;
  }

  @Override
  public DateTime getEndDate() {
    return endDate;
  }

  @Override
  public DateTime getExpiryDate() {
    return expiryDate;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getBrand() {
    return brand;
  }

  @Override
  public LogoPosition getLogoPosition() {
    return logoPosition;
  }

  @Override
  public String getLogoUrl() {
    return logoUrl;
  }

  @Override
  public boolean isPremium() {
    return isPremium;
  }

  @Override
  public String getBadge() {
    return badge;
  }

  @Override
  public TileType getTileType() {
    return tileType;
  }

  @Override
  public AssetType getAssetType() {
    return assetType;
  }

  /**
   * Returns the stored list itself, not a copy. Adding to or removing from it changes what equals
   * and hashCode see for this tile.
   */
  @Override
  public List<String> getTags() {
    return tags;
  }

  @Override
  public String getLink() {
    return link;
  }

  @Override
  public String getShareUrl() {
    return shareUrl;
  }

  @Override
  public Long getDuration() {
    return duration;
  }

  @Override
  public String getRating() {
    return rating;
  }

  @Override
  public String getHash() {
    return hash;
  }

  @Override
  public Stream getStream() {
    return stream;
  }

  @Override
  public Boolean isWatched() {
    return isWatched;
  }

  @Override
  public String getSubtitleLanguage() {
    return subtitleLanguage;
  }

  @Override
  public String getAudioLanguage() {
    return audioLanguage;
  }

  @Override
  public ShowLabel getShowLabel() {
    return showLabel;
  }

  @Override
  public String getBadgeText() {
    return badgeText;
  }

  @Override
  public Integer getSeasonNumber() {
    return seasonNumber;
  }

  @Override
  public Integer getEpisodeNumber() {
    return episodeNumber;
  }

  /**
   * Returns the live ArrayList of nested tiles. The declared type is ArrayList rather than List,
   * so callers may rely on ArrayList-specific methods.
   */
  @Override
  public ArrayList<TileItemUiModel> getRelatedTiles() {
    return relatedTiles;
  }

  @Override
  public String getParentId() {
    return parentId;
  }

  @Override
  public Integer getSortOrder() {
    return sortOrder;
  }

  @Override
  public boolean isFree() {
    return isFree;
  }

  @Override
  public String getGenre() {
    return genre;
  }

  @Override
  public DateTime getAired() {
    return aired;
  }

  @Override
  public String getReplayId() {
    return replayId;
  }

  @Override
  public boolean isBlackout() {
    return blackout;
  }

  @Override
  public String getEpisode() {
    return episode;
  }

  @Override
  public String getArtistName() {
    return artistName;
  }

  @Override
  public String getMoovDigitalId() {
    return moovDigitalId;
  }

  @Override
  public Boolean getShowTitle() {
    return showTitle;
  }

  @Override
  public int getDownloadable() {
    return downloadable;
  }

  @Override
  public String getSeriesTitle() {
    return seriesTitle;
  }

  @Override
  public String getShowAll() {
    return showAll;
  }

  @Override
  public String getSectionId() {
    return sectionId;
  }

  /**
   * Prints every constructor field in declaration order. Nested relatedTiles print through each
   * tile's own toString, so output length grows with nesting depth. isHidden, isDownloadable and
   * isLive do not appear.
   */
  @Override
  public String toString() {
    return "TileItemUiModel{"
        + "id=" + id + ", "
        + "startDate=" + startDate + ", "
        + "endDate=" + endDate + ", "
        + "expiryDate=" + expiryDate + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "image=" + image + ", "
        + "description=" + description + ", "
        + "brand=" + brand + ", "
        + "logoPosition=" + logoPosition + ", "
        + "logoUrl=" + logoUrl + ", "
        + "isPremium=" + isPremium + ", "
        + "badge=" + badge + ", "
        + "tileType=" + tileType + ", "
        + "assetType=" + assetType + ", "
        + "tags=" + tags + ", "
        + "link=" + link + ", "
        + "shareUrl=" + shareUrl + ", "
        + "duration=" + duration + ", "
        + "rating=" + rating + ", "
        + "hash=" + hash + ", "
        + "stream=" + stream + ", "
        + "isWatched=" + isWatched + ", "
        + "subtitleLanguage=" + subtitleLanguage + ", "
        + "audioLanguage=" + audioLanguage + ", "
        + "showLabel=" + showLabel + ", "
        + "badgeText=" + badgeText + ", "
        + "seasonNumber=" + seasonNumber + ", "
        + "episodeNumber=" + episodeNumber + ", "
        + "relatedTiles=" + relatedTiles + ", "
        + "parentId=" + parentId + ", "
        + "sortOrder=" + sortOrder + ", "
        + "isFree=" + isFree + ", "
        + "genre=" + genre + ", "
        + "aired=" + aired + ", "
        + "replayId=" + replayId + ", "
        + "blackout=" + blackout + ", "
        + "episode=" + episode + ", "
        + "artistName=" + artistName + ", "
        + "moovDigitalId=" + moovDigitalId + ", "
        + "showTitle=" + showTitle + ", "
        + "downloadable=" + downloadable + ", "
        + "seriesTitle=" + seriesTitle + ", "
        + "showAll=" + showAll + ", "
        + "sectionId=" + sectionId
        + "}";
  }

  /**
   * Compares against any TileItemUiModel, not only this class, by reading the other side through
   * its getters. Two implementations holding the same values therefore compare equal.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut that skips all forty-five field comparisons when both references are the
    // same object.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here without a separate null
    // test.
    if (!(o instanceof TileItemUiModel)) {
      return false;
    }
    TileItemUiModel that = (TileItemUiModel) o;
    // java.util.Objects.equals is true when both values are null and false when only one is, so
    // null fields compare without throwing. Primitives such as isPremium and downloadable are
    // boxed first and compared by value. Lists compare element by element in order: tags ["a","b"]
    // and ["b","a"] differ, and an empty list differs from null. The && chain stops at the first
    // unequal pair.
    return java.util.Objects.equals(this.id, that.getId())
        && java.util.Objects.equals(this.startDate, that.getStartDate())
        && java.util.Objects.equals(this.endDate, that.getEndDate())
        && java.util.Objects.equals(this.expiryDate, that.getExpiryDate())
        && java.util.Objects.equals(this.title, that.getTitle())
        && java.util.Objects.equals(this.subtitle, that.getSubtitle())
        && java.util.Objects.equals(this.image, that.getImage())
        && java.util.Objects.equals(this.description, that.getDescription())
        && java.util.Objects.equals(this.brand, that.getBrand())
        && java.util.Objects.equals(this.logoPosition, that.getLogoPosition())
        && java.util.Objects.equals(this.logoUrl, that.getLogoUrl())
        && java.util.Objects.equals(this.isPremium, that.isPremium())
        && java.util.Objects.equals(this.badge, that.getBadge())
        && java.util.Objects.equals(this.tileType, that.getTileType())
        && java.util.Objects.equals(this.assetType, that.getAssetType())
        && java.util.Objects.equals(this.tags, that.getTags())
        && java.util.Objects.equals(this.link, that.getLink())
        && java.util.Objects.equals(this.shareUrl, that.getShareUrl())
        && java.util.Objects.equals(this.duration, that.getDuration())
        && java.util.Objects.equals(this.rating, that.getRating())
        && java.util.Objects.equals(this.hash, that.getHash())
        && java.util.Objects.equals(this.stream, that.getStream())
        && java.util.Objects.equals(this.isWatched, that.isWatched())
        && java.util.Objects.equals(this.subtitleLanguage, that.getSubtitleLanguage())
        && java.util.Objects.equals(this.audioLanguage, that.getAudioLanguage())
        && java.util.Objects.equals(this.showLabel, that.getShowLabel())
        && java.util.Objects.equals(this.badgeText, that.getBadgeText())
        && java.util.Objects.equals(this.seasonNumber, that.getSeasonNumber())
        && java.util.Objects.equals(this.episodeNumber, that.getEpisodeNumber())
        && java.util.Objects.equals(this.relatedTiles, that.getRelatedTiles())
        && java.util.Objects.equals(this.parentId, that.getParentId())
        && java.util.Objects.equals(this.sortOrder, that.getSortOrder())
        && java.util.Objects.equals(this.isFree, that.isFree())
        && java.util.Objects.equals(this.genre, that.getGenre())
        && java.util.Objects.equals(this.aired, that.getAired())
        && java.util.Objects.equals(this.replayId, that.getReplayId())
        && java.util.Objects.equals(this.blackout, that.isBlackout())
        && java.util.Objects.equals(this.episode, that.getEpisode())
        && java.util.Objects.equals(this.artistName, that.getArtistName())
        && java.util.Objects.equals(this.moovDigitalId, that.getMoovDigitalId())
        && java.util.Objects.equals(this.showTitle, that.getShowTitle())
        && java.util.Objects.equals(this.downloadable, that.getDownloadable())
        && java.util.Objects.equals(this.seriesTitle, that.getSeriesTitle())
        && java.util.Objects.equals(this.showAll, that.getShowAll())
        && java.util.Objects.equals(this.sectionId, that.getSectionId());
  }

  /**
   * Hashes exactly the fields that equals compares, so equal tiles get equal hash codes. The flags
   * set in build() are left out of both methods.
   */
  @Override
  public int hashCode() {
    // Objects.hash boxes every argument into an array and folds it as result = 31 * result +
    // elementHash, starting from 1, with null counting as 0. For two fields holding null and then
    // a value whose hash is 5, that gives 31 * (31 * 1 + 0) + 5 = 966.
    return java.util.Objects.hash(id, startDate, endDate, expiryDate, title, subtitle, image, description, brand, logoPosition, logoUrl, isPremium, badge, tileType, assetType, tags, link, shareUrl, duration, rating, hash, stream, isWatched, subtitleLanguage, audioLanguage, showLabel, badgeText, seasonNumber, episodeNumber, relatedTiles, parentId, sortOrder, isFree, genre, aired, replayId, blackout, episode, artistName, moovDigitalId, showTitle, downloadable, seriesTitle, showAll, sectionId);
  }

  /**
   * Mutable accumulator whose setters each overwrite one field, in any order. build() reads
   * whatever is present at that moment, and nothing marks a field as required.
   */
  static final class Builder extends TileItemUiModel.Builder {
    /**
     * Reference fields start as null and primitives as false or 0. build() passes these defaults
     * through unchanged when a setter is skipped.
     */
    private String id;
    private DateTime startDate;
    private DateTime endDate;
    private DateTime expiryDate;
    private String title;
    private String subtitle;
    private String image;
    private String description;
    private String brand;
    private LogoPosition logoPosition;
    private String logoUrl;
    private boolean isPremium;
    private String badge;
    private TileType tileType;
    private AssetType assetType;
    private List<String> tags;
    private String link;
    private String shareUrl;
    private Long duration;
    private String rating;
    private String hash;
    private Stream stream;
    private Boolean isWatched;
    private String subtitleLanguage;
    private String audioLanguage;
    private ShowLabel showLabel;
    private String badgeText;
    private Integer seasonNumber;
    private Integer episodeNumber;
    private ArrayList<TileItemUiModel> relatedTiles;
    private String parentId;
    private Integer sortOrder;
    private boolean isFree;
    private String genre;
    private DateTime aired;
    private String replayId;
    private boolean blackout;
    private String episode;
    private String artistName;
    private String moovDigitalId;
    private Boolean showTitle;
    private int downloadable;
    private String seriesTitle;
    private String showAll;
    private String sectionId;

    /**
     * Package-private, so code outside com.welmeren.common.presentation.models cannot create this
     * Builder directly.
     */
    Builder() {
    }

    /**
     * Each setter returns this same Builder, typed as TileItemUiModel.Builder, so calls can be
     * chained. Calling a setter twice keeps the last value.
     */
    @Override
    public TileItemUiModel.Builder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setStartDate(DateTime startDate) {
      this.startDate = startDate;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setEndDate(DateTime endDate) {
      this.endDate = endDate;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setExpiryDate(DateTime expiryDate) {
      this.expiryDate = expiryDate;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setImage(String image) {
      this.image = image;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setBrand(String brand) {
      this.brand = brand;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setLogoPosition(LogoPosition logoPosition) {
      this.logoPosition = logoPosition;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setLogoUrl(String logoUrl) {
      this.logoUrl = logoUrl;
      return this;
    }

    /**
     * Named setPremium, although the field and getter use isPremium. setWatched and setFree follow
     * the same pattern, so search by property name, not by exact method name.
     */
    @Override
    public TileItemUiModel.Builder setPremium(boolean isPremium) {
      this.isPremium = isPremium;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setBadge(String badge) {
      this.badge = badge;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setTileType(TileType tileType) {
      this.tileType = tileType;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setAssetType(AssetType assetType) {
      this.assetType = assetType;
      return this;
    }

    /**
     * Stores the caller's list reference. Changes made to that list before build() is called show
     * up in the tile that build() creates.
     */
    @Override
    public TileItemUiModel.Builder setTags(List<String> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setLink(String link) {
      this.link = link;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setShareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setDuration(Long duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setRating(String rating) {
      this.rating = rating;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setHash(String hash) {
      this.hash = hash;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setStream(Stream stream) {
      this.stream = stream;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setWatched(Boolean isWatched) {
      this.isWatched = isWatched;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setSubtitleLanguage(String subtitleLanguage) {
      this.subtitleLanguage = subtitleLanguage;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setAudioLanguage(String audioLanguage) {
      this.audioLanguage = audioLanguage;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setShowLabel(ShowLabel showLabel) {
      this.showLabel = showLabel;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setBadgeText(String badgeText) {
      this.badgeText = badgeText;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setSeasonNumber(Integer seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setEpisodeNumber(Integer episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }

    /**
     * Requires an ArrayList, matching the field type. A List of another kind must be copied into
     * an ArrayList first.
     */
    @Override
    public TileItemUiModel.Builder setRelatedTiles(ArrayList<TileItemUiModel> relatedTiles) {
      this.relatedTiles = relatedTiles;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setParentId(String parentId) {
      this.parentId = parentId;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setFree(boolean isFree) {
      this.isFree = isFree;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setGenre(String genre) {
      this.genre = genre;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setAired(DateTime aired) {
      this.aired = aired;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setReplayId(String replayId) {
      this.replayId = replayId;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setBlackout(boolean blackout) {
      this.blackout = blackout;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setEpisode(String episode) {
      this.episode = episode;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setArtistName(String artistName) {
      this.artistName = artistName;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setMoovDigitalId(String moovDigitalId) {
      this.moovDigitalId = moovDigitalId;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setShowTitle(Boolean showTitle) {
      this.showTitle = showTitle;
      return this;
    }

    /**
     * Sets only the int that takes part in equals and hashCode. It does not touch the
     * isDownloadable flag, which build() fills from downloadableFlag.
     */
    @Override
    public TileItemUiModel.Builder setDownloadable(int downloadable) {
      this.downloadable = downloadable;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setSeriesTitle(String seriesTitle) {
      this.seriesTitle = seriesTitle;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setShowAll(String showAll) {
      this.showAll = showAll;
      return this;
    }

    @Override
    public TileItemUiModel.Builder setSectionId(String sectionId) {
      this.sectionId = sectionId;
      return this;
    }

    /**
     * Returns a new tile on every call, so one Builder can produce several tiles. Those tiles
     * receive the same list objects the Builder holds at the time.
     */
    @Override
    public TileItemUiModel build() {
      // The concrete tile is an AutoValue_TileItemUiModel, returned as the abstract
      // TileItemUiModel. Every Builder field is passed, with unset ones going in as null, false or
      // 0.
      TileItemUiModel tile = new AutoValue_TileItemUiModel(this.id, this.startDate, this.endDate, this.expiryDate, this.title, this.subtitle, this.image, this.description, this.brand, this.logoPosition, this.logoUrl, this.isPremium, this.badge, this.tileType, this.assetType, this.tags, this.link, this.shareUrl, this.duration, this.rating, this.hash, this.stream, this.isWatched, this.subtitleLanguage, this.audioLanguage, this.showLabel, this.badgeText, this.seasonNumber, this.episodeNumber, this.relatedTiles, this.parentId, this.sortOrder, this.isFree, this.genre, this.aired, this.replayId, this.blackout, this.episode, this.artistName, this.moovDigitalId, this.showTitle, this.downloadable, this.seriesTitle, this.showAll, this.sectionId);
      // hidden, downloadableFlag and live are not fields declared in this Builder, and they are
      // copied onto the tile only after construction. The tile's isHidden, isDownloadable and
      // isLive fields must therefore be assignable rather than final, and they stay outside
      // equals, hashCode and toString. Two tiles that differ only in these flags compare equal and
      // hash alike.
      tile.isHidden = hidden;
      tile.isDownloadable = downloadableFlag;
      tile.isLive = live;
      return tile;
    }
  }
}
