/*
 * Represents one row of content on a page as a Parcelable AutoValue model: tiles, resume-play
 * items, link data and optional nested sections. Instances come either from builder(), which
 * pre-fills some properties, or from toBuilder(), which copies an existing section so it can be
 * changed before build(). Many getters and builder methods are thin aliases over a single
 * property. For example, getTags, getEntitlements and getProductCodes all return one list, so
 * setting that property through any alias changes what every alias reads.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;

import java.util.List;

@AutoValue
public abstract class SectionUiModel implements Parcelable {
    public abstract String getId();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract String getImageUrl();

    @Nullable
    public abstract String getSubtitle();

    @Nullable
    public abstract String getDescription();

    public abstract List<TileItemUiModel> getTiles();

    public abstract List<ResumePlayUiModel> getResumePlayItems();

    public abstract DisplayType getDisplayType();

    @Nullable
    public abstract String getLinkUrl();

    public abstract LinkType getLinkType();

    @Nullable
    public abstract Integer getIndex();

    @Nullable
    public abstract String getLinkText();

    @Nullable
    public abstract List<String> getTags();

    @Nullable
    public abstract Boolean getFeatured();

    @Nullable
    public abstract String getLogoUrl();

    @Nullable
    public abstract String getShowAll();

    @Nullable
    public abstract Integer getEpisodeCount();

    @Nullable
    public abstract String getImageType();

    /**
     * A primitive AutoValue property: builder() gives it no value, so it has to be set before
     * build().
     */
    public abstract boolean isSeason();

    @Nullable
    public abstract List<SectionUiModel> getSubSections();

    /*
     * The same properties under the names the screens, mappers and view models read them by.
     */

    public String getSectionId() {
        return getId();
    }

    public LinkType getType() {
        return getLinkType();
    }

    public DisplayType getStyle() {
        return getDisplayType();
    }

    public List<TileItemUiModel> tiles() {
        return getTiles();
    }

    public List<TileItemUiModel> getItems() {
        return getTiles();
    }

    public List<TileItemUiModel> getTileItems() {
        return getTiles();
    }

    /** A season section's tiles are its episodes. */
    public List<TileItemUiModel> getEpisodes() {
        // Returns the same list as getTiles, not a filtered view.
        return getTiles();
    }

    public List<String> getEntitlements() {
        return getTags();
    }

    public List<String> getProductCodes() {
        return getTags();
    }

    /**
     * Aspect ratio and image ratio both read imageType.
     */
    public String getAspectRatio() {
        return getImageType();
    }

    public String getImageRatio() {
        return getImageType();
    }

    /**
     * getUrl, getPath, getLink and getSourceUrl all read linkUrl, which may be null.
     */
    public String getUrl() {
        return getLinkUrl();
    }

    public String getPath() {
        return getLinkUrl();
    }

    public String getLink() {
        return getLinkUrl();
    }

    public String getSourceUrl() {
        return getLinkUrl();
    }

    /** Sections carry no licence key of their own; the stream answer brings it. */
    public String getLicenseKey() {
        return null;
    }

    /**
     * Order and sequence both read index, which may be null.
     */
    public Integer getOrder() {
        return getIndex();
    }

    public Integer getSequence() {
        return getIndex();
    }

    /**
     * Both show-more getters return the same showAll string.
     */
    public String getShowMoreId() {
        return getShowAll();
    }

    public String getShowMoreUrl() {
        return getShowAll();
    }

    /** Whether the section shows its tiles' titles (the API's show_title). */
    public Boolean isPromoted() {
        return getFeatured();
    }

    /**
     * Starts with empty strings for id, title, imageUrl and subtitle, and with
     * LinkType.NOT_PROVIDED. tiles, resumePlayItems and displayType get no default; they stay null
     * unless set.
     */
    public static Builder builder() {
        // Later setter calls overwrite these starting values, because the builder keeps the last
        // value set for each property.
        return new $AutoValue_SectionUiModel.Builder()
                .setId("")
                .setImageUrl("")
                .setSubtitle("")
                .setLinkType(LinkType.NOT_PROVIDED)
                .setTitle("");
    }

    /**
     * Copies the given model into a new builder.
     */
    public static SectionUiModel.Builder toBuilder(SectionUiModel sectionUiModel) {
        // Unlike builder(), this applies no defaults: a source with a null title or imageUrl gives
        // a copy with null there too. Lists such as tiles, tags and subSections are handed over as
        // the same references, so the copy and the source share them.
        return new $AutoValue_SectionUiModel.Builder()
                .setId(sectionUiModel.getId())
                .setTitle(sectionUiModel.getTitle())
                .setImageUrl(sectionUiModel.getImageUrl())
                .setLinkUrl(sectionUiModel.getLinkUrl())
                .setIndex(sectionUiModel.getIndex())
                .setFeatured(sectionUiModel.getFeatured())
                .setSubtitle(sectionUiModel.getSubtitle())
                .setDescription(sectionUiModel.getDescription())
                .setTiles(sectionUiModel.getTiles())
                .setDisplayType(sectionUiModel.getDisplayType())
                .setLinkType(sectionUiModel.getLinkType())
                .setTags(sectionUiModel.getTags())
                .setLinkText(sectionUiModel.getLinkText())
                .setFeatured(sectionUiModel.getFeatured())
                .setResumePlayItems(sectionUiModel.getResumePlayItems())
                .setLogoUrl(sectionUiModel.getLogoUrl())
                .setShowAll(sectionUiModel.getShowAll())
                .setEpisodeCount(sectionUiModel.getEpisodeCount())
                .setImageType(sectionUiModel.getImageType())
                .setSeason(sectionUiModel.isSeason())
                .setSubSections(sectionUiModel.getSubSections());
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String id);

        public abstract Builder setTitle(String title);

        public abstract Builder setTiles(List<TileItemUiModel> tiles);

        public abstract Builder setResumePlayItems(List<ResumePlayUiModel> resumePlayItems);

        public abstract Builder setDisplayType(DisplayType displayType);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setLinkUrl(String linkUrl);

        public abstract Builder setIndex(Integer index);

        public abstract Builder setLinkType(LinkType linkType);

        public abstract Builder setTags(List<String> tags);

        public abstract Builder setLinkText(String linkText);

        /**
         * Same property that getFeatured and isPromoted read; showTitle() below writes it too.
         */
        public abstract Builder setFeatured(Boolean isFeatured);

        public abstract SectionUiModel build();

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setDescription(String description);

        public abstract Builder setLogoUrl(String logoUrl);

        public abstract Builder setShowAll(String showAll);

        public abstract Builder setEpisodeCount(Integer episodeCount);

        public abstract Builder setImageType(String imageType);

        public abstract Builder setSeason(boolean isSeason);

        public abstract Builder setSubSections(List<SectionUiModel> subSections);

        /*
         * The same setters under the names the mappers and screens build sections with.
         */

        public Builder id(String id) {
            return setId(id);
        }

        public Builder title(String title) {
            return setTitle(title);
        }

        public Builder tiles(List<TileItemUiModel> tiles) {
            return setTiles(tiles);
        }

        public Builder image(String image) {
            return setImageUrl(image);
        }

        public Builder logo(String logo) {
            return setLogoUrl(logo);
        }

        public Builder showAll(String showAll) {
            return setShowAll(showAll);
        }

        public Builder episodes(Integer episodes) {
            return setEpisodeCount(episodes);
        }

        public Builder displayType(DisplayType displayType) {
            return setDisplayType(displayType);
        }

        /**
         * style and displayType both set the display type, and whichever is called last wins.
         */
        public Builder style(DisplayType style) {
            return setDisplayType(style);
        }

        public Builder imageType(String imageType) {
            return setImageType(imageType);
        }

        /**
         * imageType and imageRatio set the same property.
         */
        public Builder imageRatio(String imageRatio) {
            return setImageType(imageRatio);
        }

        public Builder linkType(LinkType linkType) {
            return setLinkType(linkType);
        }

        /**
         * type and linkType both set linkType, replacing builder()'s NOT_PROVIDED.
         */
        public Builder type(LinkType type) {
            return setLinkType(type);
        }

        /**
         * Sets tags, so getTags, getEntitlements and getProductCodes then all return this list.
         */
        public Builder entitlements(List<String> entitlements) {
            return setTags(entitlements);
        }

        /**
         * url and link both set linkUrl.
         */
        public Builder url(String url) {
            return setLinkUrl(url);
        }

        public Builder link(String link) {
            return setLinkUrl(link);
        }

        /**
         * Sets index, which getIndex, getOrder and getSequence read back.
         */
        public Builder order(Integer order) {
            return setIndex(order);
        }

        /**
         * Writes the featured property.
         */
        public Builder showTitle(Boolean showTitle) {
            return setFeatured(showTitle);
        }

        public Builder isSeason(boolean isSeason) {
            return setSeason(isSeason);
        }

        public Builder subSections(List<SectionUiModel> subSections) {
            return setSubSections(subSections);
        }
    }
}
