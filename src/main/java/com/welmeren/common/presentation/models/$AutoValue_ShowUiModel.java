/*
 * Immutable value for one show, episode or other asset: descriptive text, artwork and logo
 * placement, analytics, tile and asset kinds, schedule dates, series and season placement, nested
 * sections, and download and playback details. The nested Builder holds forty-four properties, and
 * build passes them all to the AutoValue_ShowUiModel constructor. After construction, build copies
 * three more values onto the new instance: download, tileItems, and available as showPlayButton.
 * Because those three bypass the constructor, toString, equals and hashCode here ignore them, so
 * two shows that differ only in them compare equal.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import java.util.List;
import org.joda.time.DateTime;

/**
 * Value class behind ShowUiModel (AutoValue form): one final field per property, equals and hashCode
 * over all of them, and the Builder that fills them.
 */
abstract class $AutoValue_ShowUiModel extends ShowUiModel {

  /**
   * id carries no extra weight in equality. Two shows with the same id but a different
   * lastWatched, for example, are unequal.
   */
  private final String id;
  private final String title;
  private final String image;
  private final String synopsis;
  private final String genre;
  private final String languages;
  private final String cast;
  private final String director;
  private final String guidance;
  /**
   * episodeCount, seasonNumber, episodeNumber and duration are ints, so an unset value reads 0
   * rather than null. A value that was never set cannot be told apart from a real zero.
   */
  private final int episodeCount;
  private final String slug;
  private final String path;
  private final String brand;
  private final LogoPosition logoPosition;
  private final String logoUrl;
  /**
   * Held by reference, so equality and hashing of a show depend on AnalyticsV2's own equals and
   * hashCode.
   */
  private final AnalyticsV2 analytics;
  private final TileType tileType;
  private final AssetType assetType;
  /**
   * startDate, expiryDate and endDate are Joda DateTime values. DateTime.equals also compares
   * chronology and time zone, so the same instant held in two zones makes two shows unequal.
   */
  private final DateTime startDate;
  private final String subtitle;
  private final String shareUrl;
  private final String rating;
  private final int seasonNumber;
  private final int episodeNumber;
  /**
   * isPremium and downloadable are primitive booleans and default to false when never set.
   */
  private final boolean isPremium;
  private final DateTime expiryDate;
  /**
   * lastWatched, sortOrder and playNextTime are boxed, so null marks a value that was never set,
   * separate from 0.
   */
  private final Long lastWatched;
  /**
   * Holds nested SectionUiModel values, so comparing or hashing a show also walks every section,
   * tile list and subsection inside it.
   */
  private final List<SectionUiModel> sections;
  private final List<String> tags;
  /**
   * seriesId, seriesTitle, seriesImage and parentId are independent strings. Nothing here ties
   * them to each other or checks that they agree.
   */
  private final String seriesId;
  private final String parentId;
  private final Integer sortOrder;
  private final String uvid;
  private final int duration;
  private final String playlist;
  private final String seriesTitle;
  private final String seriesImage;
  private final boolean downloadable;
  private final String label;
  private final String mediaType;
  private final Integer playNextTime;
  private final String channelId;
  /**
   * No ordering check against startDate is made, so an end before the start is stored as given.
   */
  private final DateTime endDate;
  private final String licenseKey;

  /**
   * Takes all forty-four properties by position. Many of them are Strings, so two swapped
   * arguments still compile and go unnoticed. Nothing is checked or copied.
   */
  $AutoValue_ShowUiModel(
      String id,
      String title,
      String image,
      String synopsis,
      String genre,
      String languages,
      String cast,
      String director,
      String guidance,
      int episodeCount,
      String slug,
      String path,
      String brand,
      LogoPosition logoPosition,
      String logoUrl,
      AnalyticsV2 analytics,
      TileType tileType,
      AssetType assetType,
      DateTime startDate,
      String subtitle,
      String shareUrl,
      String rating,
      int seasonNumber,
      int episodeNumber,
      boolean isPremium,
      DateTime expiryDate,
      Long lastWatched,
      List<SectionUiModel> sections,
      List<String> tags,
      String seriesId,
      String parentId,
      Integer sortOrder,
      String uvid,
      int duration,
      String playlist,
      String seriesTitle,
      String seriesImage,
      boolean downloadable,
      String label,
      String mediaType,
      Integer playNextTime,
      String channelId,
      DateTime endDate,
      String licenseKey) {
    this.id = id;
    this.title = title;
    this.image = image;
    this.synopsis = synopsis;
    this.genre = genre;
    this.languages = languages;
    this.cast = cast;
    this.director = director;
    this.guidance = guidance;
    this.episodeCount = episodeCount;
    this.slug = slug;
    this.path = path;
    this.brand = brand;
    this.logoPosition = logoPosition;
    this.logoUrl = logoUrl;
    this.analytics = analytics;
    this.tileType = tileType;
    this.assetType = assetType;
    this.startDate = startDate;
    this.subtitle = subtitle;
    this.shareUrl = shareUrl;
    this.rating = rating;
    this.seasonNumber = seasonNumber;
    this.episodeNumber = episodeNumber;
    this.isPremium = isPremium;
    this.expiryDate = expiryDate;
    this.lastWatched = lastWatched;
    this.sections = sections;
    this.tags = tags;
    this.seriesId = seriesId;
    this.parentId = parentId;
    this.sortOrder = sortOrder;
    this.uvid = uvid;
    this.duration = duration;
    this.playlist = playlist;
    this.seriesTitle = seriesTitle;
    this.seriesImage = seriesImage;
    this.downloadable = downloadable;
    this.label = label;
    this.mediaType = mediaType;
    this.playNextTime = playNextTime;
    this.channelId = channelId;
    this.endDate = endDate;
    this.licenseKey = licenseKey;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getSynopsis() {
    return synopsis;
  }

  @Override
  public String getGenre() {
    return genre;
  }

  @Override
  public String getLanguages() {
    return languages;
  }

  @Override
  public String getCast() {
    return cast;
  }

  @Override
  public String getDirector() {
    return director;
  }

  @Override
  public String getGuidance() {
    return guidance;
  }

  /**
   * Returns 0 when setEpisodeCount was never called on the builder.
   */
  @Override
  public int getEpisodeCount() {
    return episodeCount;
  }

  @Override
  public String getSlug() {
    return slug;
  }

  @Override
  public String getPath() {
    return path;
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

  /**
   * Returns the same AnalyticsV2 object that was given to the builder.
   */
  @Override
  public AnalyticsV2 getAnalytics() {
    return analytics;
  }

  @Override
  public TileType getTileType() {
    return tileType;
  }

  @Override
  public AssetType getAssetType() {
    return assetType;
  }

  @Override
  public DateTime getStartDate() {
    return startDate;
  }

  @Override
  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public String getShareUrl() {
    return shareUrl;
  }

  @Override
  public String getRating() {
    return rating;
  }

  @Override
  public int getSeasonNumber() {
    return seasonNumber;
  }

  @Override
  public int getEpisodeNumber() {
    return episodeNumber;
  }

  /**
   * Reads the isPremium field, whose Builder setter is setPremium.
   */
  @Override
  public boolean isPremium() {
    return isPremium;
  }

  @Override
  public DateTime getExpiryDate() {
    return expiryDate;
  }

  /**
   * May return null, and unboxing it straight into a long throws NullPointerException.
   */
  @Override
  public Long getLastWatched() {
    return lastWatched;
  }

  /**
   * Returns the stored list itself, not a copy. Edits made through it change this show and its
   * hash.
   */
  @Override
  public List<SectionUiModel> getSections() {
    return sections;
  }

  @Override
  public List<String> getTags() {
    return tags;
  }

  @Override
  public String getSeriesId() {
    return seriesId;
  }

  @Override
  public String getParentId() {
    return parentId;
  }

  /**
   * Follows the same nullable rule as lastWatched: unboxing a null sortOrder to an int throws.
   */
  @Override
  public Integer getSortOrder() {
    return sortOrder;
  }

  @Override
  public String getUvid() {
    return uvid;
  }

  /**
   * Returns 0 when no duration was set.
   */
  @Override
  public int getDuration() {
    return duration;
  }

  @Override
  public String getPlaylist() {
    return playlist;
  }

  @Override
  public String getSeriesTitle() {
    return seriesTitle;
  }

  @Override
  public String getSeriesImage() {
    return seriesImage;
  }

  /**
   * False unless setDownloadable(true) was called on the builder.
   */
  @Override
  public boolean isDownloadable() {
    return downloadable;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getMediaType() {
    return mediaType;
  }

  @Override
  public Integer getPlayNextTime() {
    return playNextTime;
  }

  @Override
  public String getChannelId() {
    return channelId;
  }

  @Override
  public DateTime getEndDate() {
    return endDate;
  }

  @Override
  public String getLicenseKey() {
    return licenseKey;
  }

  @Override
  public String toString() {
    // Prints the forty-four constructor properties in declaration order; download, tileItems and
    // showPlayButton are left out. Null properties appear as the text null, and dates print
    // through DateTime's own toString.
    return "ShowUiModel{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "image=" + image + ", "
        + "synopsis=" + synopsis + ", "
        + "genre=" + genre + ", "
        + "languages=" + languages + ", "
        + "cast=" + cast + ", "
        + "director=" + director + ", "
        + "guidance=" + guidance + ", "
        + "episodeCount=" + episodeCount + ", "
        + "slug=" + slug + ", "
        + "path=" + path + ", "
        + "brand=" + brand + ", "
        + "logoPosition=" + logoPosition + ", "
        + "logoUrl=" + logoUrl + ", "
        + "analytics=" + analytics + ", "
        + "tileType=" + tileType + ", "
        + "assetType=" + assetType + ", "
        + "startDate=" + startDate + ", "
        + "subtitle=" + subtitle + ", "
        + "shareUrl=" + shareUrl + ", "
        + "rating=" + rating + ", "
        + "seasonNumber=" + seasonNumber + ", "
        + "episodeNumber=" + episodeNumber + ", "
        + "isPremium=" + isPremium + ", "
        + "expiryDate=" + expiryDate + ", "
        + "lastWatched=" + lastWatched + ", "
        + "sections=" + sections + ", "
        + "tags=" + tags + ", "
        + "seriesId=" + seriesId + ", "
        + "parentId=" + parentId + ", "
        + "sortOrder=" + sortOrder + ", "
        + "uvid=" + uvid + ", "
        + "duration=" + duration + ", "
        + "playlist=" + playlist + ", "
        + "seriesTitle=" + seriesTitle + ", "
        + "seriesImage=" + seriesImage + ", "
        + "downloadable=" + downloadable + ", "
        + "label=" + label + ", "
        + "mediaType=" + mediaType + ", "
        + "playNextTime=" + playNextTime + ", "
        + "channelId=" + channelId + ", "
        + "endDate=" + endDate + ", "
        + "licenseKey=" + licenseKey
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // The identity check skips all forty-four comparisons when an object is compared with itself.
    if (o == this) {
      return true;
    }
    // Any ShowUiModel passes the type check, and the other side is read through its getters, so
    // equality can hold across implementations.
    if (!(o instanceof ShowUiModel)) {
      return false;
    }
    ShowUiModel that = (ShowUiModel) o;
    // Each primitive is boxed for Objects.equals and still compared by value. sections and tags
    // compare element by element in order, and analytics compares through its own equals.
    return java.util.Objects.equals(this.id, that.getId())
        && java.util.Objects.equals(this.title, that.getTitle())
        && java.util.Objects.equals(this.image, that.getImage())
        && java.util.Objects.equals(this.synopsis, that.getSynopsis())
        && java.util.Objects.equals(this.genre, that.getGenre())
        && java.util.Objects.equals(this.languages, that.getLanguages())
        && java.util.Objects.equals(this.cast, that.getCast())
        && java.util.Objects.equals(this.director, that.getDirector())
        && java.util.Objects.equals(this.guidance, that.getGuidance())
        && java.util.Objects.equals(this.episodeCount, that.getEpisodeCount())
        && java.util.Objects.equals(this.slug, that.getSlug())
        && java.util.Objects.equals(this.path, that.getPath())
        && java.util.Objects.equals(this.brand, that.getBrand())
        && java.util.Objects.equals(this.logoPosition, that.getLogoPosition())
        && java.util.Objects.equals(this.logoUrl, that.getLogoUrl())
        && java.util.Objects.equals(this.analytics, that.getAnalytics())
        && java.util.Objects.equals(this.tileType, that.getTileType())
        && java.util.Objects.equals(this.assetType, that.getAssetType())
        && java.util.Objects.equals(this.startDate, that.getStartDate())
        && java.util.Objects.equals(this.subtitle, that.getSubtitle())
        && java.util.Objects.equals(this.shareUrl, that.getShareUrl())
        && java.util.Objects.equals(this.rating, that.getRating())
        && java.util.Objects.equals(this.seasonNumber, that.getSeasonNumber())
        && java.util.Objects.equals(this.episodeNumber, that.getEpisodeNumber())
        && java.util.Objects.equals(this.isPremium, that.isPremium())
        && java.util.Objects.equals(this.expiryDate, that.getExpiryDate())
        && java.util.Objects.equals(this.lastWatched, that.getLastWatched())
        && java.util.Objects.equals(this.sections, that.getSections())
        && java.util.Objects.equals(this.tags, that.getTags())
        && java.util.Objects.equals(this.seriesId, that.getSeriesId())
        && java.util.Objects.equals(this.parentId, that.getParentId())
        && java.util.Objects.equals(this.sortOrder, that.getSortOrder())
        && java.util.Objects.equals(this.uvid, that.getUvid())
        && java.util.Objects.equals(this.duration, that.getDuration())
        && java.util.Objects.equals(this.playlist, that.getPlaylist())
        && java.util.Objects.equals(this.seriesTitle, that.getSeriesTitle())
        && java.util.Objects.equals(this.seriesImage, that.getSeriesImage())
        && java.util.Objects.equals(this.downloadable, that.isDownloadable())
        && java.util.Objects.equals(this.label, that.getLabel())
        && java.util.Objects.equals(this.mediaType, that.getMediaType())
        && java.util.Objects.equals(this.playNextTime, that.getPlayNextTime())
        && java.util.Objects.equals(this.channelId, that.getChannelId())
        && java.util.Objects.equals(this.endDate, that.getEndDate())
        && java.util.Objects.equals(this.licenseKey, that.getLicenseKey());
  }

  @Override
  public int hashCode() {
    // Hashes the same forty-four values that equals compares, so equal shows get equal hashes. The
    // three values that build assigns afterwards play no part, so changing them leaves the hash as
    // it was.
    return java.util.Objects.hash(id, title, image, synopsis, genre, languages, cast, director, guidance, episodeCount, slug, path, brand, logoPosition, logoUrl, analytics, tileType, assetType, startDate, subtitle, shareUrl, rating, seasonNumber, episodeNumber, isPremium, expiryDate, lastWatched, sections, tags, seriesId, parentId, sortOrder, uvid, duration, playlist, seriesTitle, seriesImage, downloadable, label, mediaType, playNextTime, channelId, endDate, licenseKey);
  }

  /**
   * Mutable and reusable builder: each setter overwrites one field and returns the builder. build
   * reads the current fields on every call, so values set before one build carry into the next.
   */
  static final class Builder extends ShowUiModel.Builder {
    private String id;
    private String title;
    private String image;
    private String synopsis;
    private String genre;
    private String languages;
    private String cast;
    private String director;
    private String guidance;
    /**
     * Int fields start at 0 and boolean fields at false, so build never fails on an unset
     * primitive.
     */
    private int episodeCount;
    private String slug;
    private String path;
    private String brand;
    private LogoPosition logoPosition;
    private String logoUrl;
    private AnalyticsV2 analytics;
    private TileType tileType;
    private AssetType assetType;
    private DateTime startDate;
    private String subtitle;
    private String shareUrl;
    private String rating;
    private int seasonNumber;
    private int episodeNumber;
    private boolean isPremium;
    private DateTime expiryDate;
    /**
     * Boxed, String, list and DateTime fields start null and stay null unless set.
     */
    private Long lastWatched;
    private List<SectionUiModel> sections;
    private List<String> tags;
    private String seriesId;
    private String parentId;
    private Integer sortOrder;
    private String uvid;
    private int duration;
    private String playlist;
    private String seriesTitle;
    private String seriesImage;
    private boolean downloadable;
    private String label;
    private String mediaType;
    private Integer playNextTime;
    private String channelId;
    private DateTime endDate;
    private String licenseKey;

    /**
     * Package-private, so only code in this package can call this constructor directly.
     */
    Builder() {
    }

    /**
     * Each setter returns the base ShowUiModel.Builder type, so a chain of calls stays on the base
     * type's methods.
     */
    @Override
    public ShowUiModel.Builder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public ShowUiModel.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public ShowUiModel.Builder setImage(String image) {
      this.image = image;
      return this;
    }

    @Override
    public ShowUiModel.Builder setSynopsis(String synopsis) {
      this.synopsis = synopsis;
      return this;
    }

    @Override
    public ShowUiModel.Builder setGenre(String genre) {
      this.genre = genre;
      return this;
    }

    @Override
    public ShowUiModel.Builder setLanguages(String languages) {
      this.languages = languages;
      return this;
    }

    @Override
    public ShowUiModel.Builder setCast(String cast) {
      this.cast = cast;
      return this;
    }

    @Override
    public ShowUiModel.Builder setDirector(String director) {
      this.director = director;
      return this;
    }

    @Override
    public ShowUiModel.Builder setGuidance(String guidance) {
      this.guidance = guidance;
      return this;
    }

    /**
     * Passing 0 here cannot be told apart from never calling this setter.
     */
    @Override
    public ShowUiModel.Builder setEpisodeCount(int episodeCount) {
      this.episodeCount = episodeCount;
      return this;
    }

    @Override
    public ShowUiModel.Builder setSlug(String slug) {
      this.slug = slug;
      return this;
    }

    @Override
    public ShowUiModel.Builder setPath(String path) {
      this.path = path;
      return this;
    }

    @Override
    public ShowUiModel.Builder setBrand(String brand) {
      this.brand = brand;
      return this;
    }

    @Override
    public ShowUiModel.Builder setLogoPosition(LogoPosition logoPosition) {
      this.logoPosition = logoPosition;
      return this;
    }

    @Override
    public ShowUiModel.Builder setLogoUrl(String logoUrl) {
      this.logoUrl = logoUrl;
      return this;
    }

    @Override
    public ShowUiModel.Builder setAnalytics(AnalyticsV2 analytics) {
      this.analytics = analytics;
      return this;
    }

    @Override
    public ShowUiModel.Builder setTileType(TileType tileType) {
      this.tileType = tileType;
      return this;
    }

    @Override
    public ShowUiModel.Builder setAssetType(AssetType assetType) {
      this.assetType = assetType;
      return this;
    }

    /**
     * Stores the DateTime reference. Joda DateTime is immutable, so the shared reference cannot
     * change under the built value.
     */
    @Override
    public ShowUiModel.Builder setStartDate(DateTime startDate) {
      this.startDate = startDate;
      return this;
    }

    @Override
    public ShowUiModel.Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public ShowUiModel.Builder setShareUrl(String shareUrl) {
      this.shareUrl = shareUrl;
      return this;
    }

    @Override
    public ShowUiModel.Builder setRating(String rating) {
      this.rating = rating;
      return this;
    }

    /**
     * seasonNumber and episodeNumber are set separately, and nothing checks them against seriesId
     * or episodeCount.
     */
    @Override
    public ShowUiModel.Builder setSeasonNumber(int seasonNumber) {
      this.seasonNumber = seasonNumber;
      return this;
    }

    @Override
    public ShowUiModel.Builder setEpisodeNumber(int episodeNumber) {
      this.episodeNumber = episodeNumber;
      return this;
    }

    /**
     * Stores into isPremium; the setter name drops the is prefix.
     */
    @Override
    public ShowUiModel.Builder setPremium(boolean isPremium) {
      this.isPremium = isPremium;
      return this;
    }

    @Override
    public ShowUiModel.Builder setExpiryDate(DateTime expiryDate) {
      this.expiryDate = expiryDate;
      return this;
    }

    /**
     * Null is accepted and kept, distinct from 0.
     */
    @Override
    public ShowUiModel.Builder setLastWatched(Long lastWatched) {
      this.lastWatched = lastWatched;
      return this;
    }

    /**
     * Stores the list reference. Edits the caller makes to it show through getSections of every
     * value built from it.
     */
    @Override
    public ShowUiModel.Builder setSections(List<SectionUiModel> sections) {
      this.sections = sections;
      return this;
    }

    @Override
    public ShowUiModel.Builder setTags(List<String> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public ShowUiModel.Builder setSeriesId(String seriesId) {
      this.seriesId = seriesId;
      return this;
    }

    @Override
    public ShowUiModel.Builder setParentId(String parentId) {
      this.parentId = parentId;
      return this;
    }

    @Override
    public ShowUiModel.Builder setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
      return this;
    }

    @Override
    public ShowUiModel.Builder setUvid(String uvid) {
      this.uvid = uvid;
      return this;
    }

    /**
     * Stored as given, with no unit conversion, so whatever scale the caller uses is kept.
     */
    @Override
    public ShowUiModel.Builder setDuration(int duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public ShowUiModel.Builder setPlaylist(String playlist) {
      this.playlist = playlist;
      return this;
    }

    @Override
    public ShowUiModel.Builder setSeriesTitle(String seriesTitle) {
      this.seriesTitle = seriesTitle;
      return this;
    }

    @Override
    public ShowUiModel.Builder setSeriesImage(String seriesImage) {
      this.seriesImage = seriesImage;
      return this;
    }

    /**
     * Sets only this flag, which is separate from the download value that build copies onto the
     * result.
     */
    @Override
    public ShowUiModel.Builder setDownloadable(boolean downloadable) {
      this.downloadable = downloadable;
      return this;
    }

    @Override
    public ShowUiModel.Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public ShowUiModel.Builder setMediaType(String mediaType) {
      this.mediaType = mediaType;
      return this;
    }

    /**
     * Passing null returns the property to its unset state.
     */
    @Override
    public ShowUiModel.Builder setPlayNextTime(Integer playNextTime) {
      this.playNextTime = playNextTime;
      return this;
    }

    @Override
    public ShowUiModel.Builder setChannelId(String channelId) {
      this.channelId = channelId;
      return this;
    }

    @Override
    public ShowUiModel.Builder setEndDate(DateTime endDate) {
      this.endDate = endDate;
      return this;
    }

    @Override
    public ShowUiModel.Builder setLicenseKey(String licenseKey) {
      this.licenseKey = licenseKey;
      return this;
    }

    @Override
    public ShowUiModel build() {
      // Builds the immutable part first. All forty-four fields go to the constructor in
      // declaration order without checking that any was set, so an unset String, list or DateTime
      // arrives as null.
      ShowUiModel value = new AutoValue_ShowUiModel(this.id, this.title, this.image, this.synopsis, this.genre, this.languages, this.cast, this.director, this.guidance, this.episodeCount, this.slug, this.path, this.brand, this.logoPosition, this.logoUrl, this.analytics, this.tileType, this.assetType, this.startDate, this.subtitle, this.shareUrl, this.rating, this.seasonNumber, this.episodeNumber, this.isPremium, this.expiryDate, this.lastWatched, this.sections, this.tags, this.seriesId, this.parentId, this.sortOrder, this.uvid, this.duration, this.playlist, this.seriesTitle, this.seriesImage, this.downloadable, this.label, this.mediaType, this.playNextTime, this.channelId, this.endDate, this.licenseKey);
      // download is assigned after construction, so it stays outside equals, hashCode and
      // toString. It is copied as is, whatever it holds.
      value.download = download;
      // tileItems is copied only when it is non-null. When it is null, the new value keeps its own
      // initial tileItems instead of being set to null.
      if (tileItems != null) {
        value.tileItems = tileItems;
      }
      // The builder's available value becomes showPlayButton on the result. Like download, it
      // takes no part in equality.
      value.showPlayButton = available;
      // Each call returns a new instance, and the builder is left unchanged and can build again.
      return value;
    }
  }
}
