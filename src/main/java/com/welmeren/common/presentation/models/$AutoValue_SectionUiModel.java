/*
 * Immutable value for one section of a page: its texts and images, its tiles and resume-play
 * items, how it is displayed and linked, and nested subsections of the same type. The nested
 * Builder starts with every property null or false, and build hands all twenty values to one
 * constructor call, so a section cannot change once built. Equality compares every property,
 * recursing into tile lists and subsections through their own equals.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import java.util.List;

/**
 * Value class behind SectionUiModel (AutoValue form): one final field per property, equals and hashCode
 * over all of them, and the Builder that fills them.
 */
abstract class $AutoValue_SectionUiModel extends SectionUiModel {

  /**
   * id is one of twenty equally weighted properties. Two sections with the same id that differ
   * anywhere else are unequal.
   */
  private final String id;
  private final String title;
  private final String imageUrl;
  private final String subtitle;
  private final String description;
  private final List<TileItemUiModel> tiles;
  private final List<ResumePlayUiModel> resumePlayItems;
  private final DisplayType displayType;
  private final String linkUrl;
  private final LinkType linkType;
  /**
   * index, featured and episodeCount are boxed, so each reads null when it was never set.
   * isSeason, by contrast, falls back to false.
   */
  private final Integer index;
  private final String linkText;
  private final List<String> tags;
  private final Boolean featured;
  private final String logoUrl;
  private final String showAll;
  private final Integer episodeCount;
  private final String imageType;
  /**
   * isSeason is the only primitive property. Its getter is isSeason and its Builder setter is
   * setSeason, not setIsSeason.
   */
  private final boolean isSeason;
  private final List<SectionUiModel> subSections;

  /**
   * Every argument is stored exactly as passed, with no null checks and no copies. Lists passed in
   * stay shared with the caller.
   */
  $AutoValue_SectionUiModel(
      String id,
      String title,
      String imageUrl,
      String subtitle,
      String description,
      List<TileItemUiModel> tiles,
      List<ResumePlayUiModel> resumePlayItems,
      DisplayType displayType,
      String linkUrl,
      LinkType linkType,
      Integer index,
      String linkText,
      List<String> tags,
      Boolean featured,
      String logoUrl,
      String showAll,
      Integer episodeCount,
      String imageType,
      boolean isSeason,
      List<SectionUiModel> subSections) {
    this.id = id;
    this.title = title;
    this.imageUrl = imageUrl;
    this.subtitle = subtitle;
    this.description = description;
    this.tiles = tiles;
    this.resumePlayItems = resumePlayItems;
    this.displayType = displayType;
    this.linkUrl = linkUrl;
    this.linkType = linkType;
    this.index = index;
    this.linkText = linkText;
    this.tags = tags;
    this.featured = featured;
    this.logoUrl = logoUrl;
    this.showAll = showAll;
    this.episodeCount = episodeCount;
    this.imageType = imageType;
    this.isSeason = isSeason;
    this.subSections = subSections;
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
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public List<TileItemUiModel> getTiles() {
    // Returns the stored list itself. A caller that edits it changes this section's contents and
    // its hash.
    return tiles;
  }

  @Override
  public List<ResumePlayUiModel> getResumePlayItems() {
    return resumePlayItems;
  }

  @Override
  public DisplayType getDisplayType() {
    return displayType;
  }

  @Override
  public String getLinkUrl() {
    return linkUrl;
  }

  @Override
  public LinkType getLinkType() {
    return linkType;
  }

  @Override
  public Integer getIndex() {
    return index;
  }

  @Override
  public String getLinkText() {
    return linkText;
  }

  @Override
  public List<String> getTags() {
    return tags;
  }

  @Override
  public Boolean getFeatured() {
    return featured;
  }

  @Override
  public String getLogoUrl() {
    return logoUrl;
  }

  @Override
  public String getShowAll() {
    return showAll;
  }

  @Override
  public Integer getEpisodeCount() {
    return episodeCount;
  }

  @Override
  public String getImageType() {
    return imageType;
  }

  /**
   * Reads false for any section whose builder never had setSeason called.
   */
  @Override
  public boolean isSeason() {
    return isSeason;
  }

  /**
   * Subsections are SectionUiModel values themselves, so sections can nest to any depth.
   */
  @Override
  public List<SectionUiModel> getSubSections() {
    return subSections;
  }

  /**
   * Prints every property in declaration order. Null properties appear as the text null, and tiles
   * and subsections print through their own toString.
   */
  @Override
  public String toString() {
    return "SectionUiModel{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "imageUrl=" + imageUrl + ", "
        + "subtitle=" + subtitle + ", "
        + "description=" + description + ", "
        + "tiles=" + tiles + ", "
        + "resumePlayItems=" + resumePlayItems + ", "
        + "displayType=" + displayType + ", "
        + "linkUrl=" + linkUrl + ", "
        + "linkType=" + linkType + ", "
        + "index=" + index + ", "
        + "linkText=" + linkText + ", "
        + "tags=" + tags + ", "
        + "featured=" + featured + ", "
        + "logoUrl=" + logoUrl + ", "
        + "showAll=" + showAll + ", "
        + "episodeCount=" + episodeCount + ", "
        + "imageType=" + imageType + ", "
        + "isSeason=" + isSeason + ", "
        + "subSections=" + subSections
        + "}";
  }

  /**
   * The identity check skips all twenty comparisons when an object is compared with itself.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against SectionUiModel and the other side is read through its getters, so
    // equality can hold across any SectionUiModel implementation.
    if (!(o instanceof SectionUiModel)) {
      return false;
    }
    SectionUiModel that = (SectionUiModel) o;
    // Lists compare element by element in order, so the same tiles in a different order make two
    // sections unequal. subSections recurse into each child's equals, and isSeason is boxed to
    // Boolean but still compared by value.
    return java.util.Objects.equals(this.id, that.getId())
        && java.util.Objects.equals(this.title, that.getTitle())
        && java.util.Objects.equals(this.imageUrl, that.getImageUrl())
        && java.util.Objects.equals(this.subtitle, that.getSubtitle())
        && java.util.Objects.equals(this.description, that.getDescription())
        && java.util.Objects.equals(this.tiles, that.getTiles())
        && java.util.Objects.equals(this.resumePlayItems, that.getResumePlayItems())
        && java.util.Objects.equals(this.displayType, that.getDisplayType())
        && java.util.Objects.equals(this.linkUrl, that.getLinkUrl())
        && java.util.Objects.equals(this.linkType, that.getLinkType())
        && java.util.Objects.equals(this.index, that.getIndex())
        && java.util.Objects.equals(this.linkText, that.getLinkText())
        && java.util.Objects.equals(this.tags, that.getTags())
        && java.util.Objects.equals(this.featured, that.getFeatured())
        && java.util.Objects.equals(this.logoUrl, that.getLogoUrl())
        && java.util.Objects.equals(this.showAll, that.getShowAll())
        && java.util.Objects.equals(this.episodeCount, that.getEpisodeCount())
        && java.util.Objects.equals(this.imageType, that.getImageType())
        && java.util.Objects.equals(this.isSeason, that.isSeason())
        && java.util.Objects.equals(this.subSections, that.getSubSections());
  }

  @Override
  public int hashCode() {
    // Hashes the same twenty values that equals compares, so equal sections get equal hashes. Null
    // properties count as 0, and isSeason is boxed before hashing.
    return java.util.Objects.hash(id, title, imageUrl, subtitle, description, tiles, resumePlayItems, displayType, linkUrl, linkType, index, linkText, tags, featured, logoUrl, showAll, episodeCount, imageType, isSeason, subSections);
  }

  /**
   * Mutable collector in which each setter overwrites one field and returns the builder for
   * chaining. Calling a setter twice keeps the last value.
   */
  static final class Builder extends SectionUiModel.Builder {
    private String id;
    private String title;
    private String imageUrl;
    private String subtitle;
    private String description;
    private List<TileItemUiModel> tiles;
    private List<ResumePlayUiModel> resumePlayItems;
    private DisplayType displayType;
    private String linkUrl;
    private LinkType linkType;
    private Integer index;
    private String linkText;
    private List<String> tags;
    private Boolean featured;
    private String logoUrl;
    private String showAll;
    private Integer episodeCount;
    private String imageType;
    /**
     * Stays false unless setSeason is called.
     */
    private boolean isSeason;
    private List<SectionUiModel> subSections;

    /**
     * Package-private, so only code in this package can create a builder directly.
     */
    Builder() {
    }

    @Override
    public SectionUiModel.Builder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public SectionUiModel.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public SectionUiModel.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    @Override
    public SectionUiModel.Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    @Override
    public SectionUiModel.Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    /**
     * Keeps the list reference rather than a copy. Edits the caller makes to that list before or
     * after build change what the section holds.
     */
    @Override
    public SectionUiModel.Builder setTiles(List<TileItemUiModel> tiles) {
      this.tiles = tiles;
      return this;
    }

    @Override
    public SectionUiModel.Builder setResumePlayItems(List<ResumePlayUiModel> resumePlayItems) {
      this.resumePlayItems = resumePlayItems;
      return this;
    }

    @Override
    public SectionUiModel.Builder setDisplayType(DisplayType displayType) {
      this.displayType = displayType;
      return this;
    }

    @Override
    public SectionUiModel.Builder setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;
      return this;
    }

    @Override
    public SectionUiModel.Builder setLinkType(LinkType linkType) {
      this.linkType = linkType;
      return this;
    }

    @Override
    public SectionUiModel.Builder setIndex(Integer index) {
      this.index = index;
      return this;
    }

    @Override
    public SectionUiModel.Builder setLinkText(String linkText) {
      this.linkText = linkText;
      return this;
    }

    @Override
    public SectionUiModel.Builder setTags(List<String> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public SectionUiModel.Builder setFeatured(Boolean featured) {
      this.featured = featured;
      return this;
    }

    @Override
    public SectionUiModel.Builder setLogoUrl(String logoUrl) {
      this.logoUrl = logoUrl;
      return this;
    }

    @Override
    public SectionUiModel.Builder setShowAll(String showAll) {
      this.showAll = showAll;
      return this;
    }

    @Override
    public SectionUiModel.Builder setEpisodeCount(Integer episodeCount) {
      this.episodeCount = episodeCount;
      return this;
    }

    @Override
    public SectionUiModel.Builder setImageType(String imageType) {
      this.imageType = imageType;
      return this;
    }

    /**
     * Writes the isSeason property; the setter name drops the is prefix.
     */
    @Override
    public SectionUiModel.Builder setSeason(boolean isSeason) {
      this.isSeason = isSeason;
      return this;
    }

    @Override
    public SectionUiModel.Builder setSubSections(List<SectionUiModel> subSections) {
      this.subSections = subSections;
      return this;
    }

    @Override
    public SectionUiModel build() {
      // Passes the twenty fields in declaration order without checking that any was set, so an
      // unset id or title stays null in the built section. The builder is unchanged afterwards,
      // and a second build gives a separate but equal value.
      return new AutoValue_SectionUiModel(this.id, this.title, this.imageUrl, this.subtitle, this.description, this.tiles, this.resumePlayItems, this.displayType, this.linkUrl, this.linkType, this.index, this.linkText, this.tags, this.featured, this.logoUrl, this.showAll, this.episodeCount, this.imageType, this.isSeason, this.subSections);
    }
  }
}
