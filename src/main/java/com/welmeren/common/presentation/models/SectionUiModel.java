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

    /**
     * Starts with empty strings for id, title, imageUrl and subtitle, and with
     * LinkType.NOT_PROVIDED. tiles, resumePlayItems and displayType get no default; build() throws
     * IllegalStateException if any of them is unset.
     */
    public static Builder builder() {
        return new $AutoValue_SectionUiModel.Builder()
                .setId("")
                .setImageUrl("")
                .setSubtitle("")
                .setLinkType(LinkType.NOT_PROVIDED)
                .setTitle("");
    }

    /**
     * Copies the given model into a new builder. linkUrl and index are not copied, so a model
     * built from it has them null unless they are set again.
     */
    public static SectionUiModel.Builder toBuilder(SectionUiModel sectionUiModel) {
        return new $AutoValue_SectionUiModel.Builder()
                .setId(sectionUiModel.getId())
                .setTitle(sectionUiModel.getTitle())
                .setImageUrl(sectionUiModel.getImageUrl())
                .setFeatured(sectionUiModel.getFeatured())
                .setSubtitle(sectionUiModel.getSubtitle())
                .setDescription(sectionUiModel.getDescription())
                .setTiles(sectionUiModel.getTiles())
                .setDisplayType(sectionUiModel.getDisplayType())
                .setLinkType(sectionUiModel.getLinkType())
                .setTags(sectionUiModel.getTags())
                .setLinkText(sectionUiModel.getLinkText())
                .setFeatured(sectionUiModel.getFeatured())
                .setResumePlayItems(sectionUiModel.getResumePlayItems());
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

        public abstract Builder setFeatured(Boolean isFeatured);

        public abstract SectionUiModel build();

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setDescription(String description);
    }
}
