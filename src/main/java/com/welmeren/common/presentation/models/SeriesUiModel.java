package com.welmeren.common.presentation.models;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * Every property is non-nullable, so each must be given a non-null value before build(), which
 * otherwise throws.
 */
@AutoValue
public abstract class SeriesUiModel {
    /**
     * Mutable UI state outside the AutoValue properties. It plays no part in equals, hashCode or
     * toString, and it starts false.
     */
    public boolean selected;
    public abstract String getId();
    public abstract String getTitle();
    public abstract String getImage();
    public abstract String getLanguages();
    public abstract String getGenre();
    public abstract String getSynopsis();
    public abstract String getCast();
    public abstract String getDirector();
    public abstract String getGuidance();
    public abstract List<SectionUiModel> getRelatedTileRowsModel();
    public abstract List<SectionUiModel> getSeasonsList();

    public static Builder builder() {
        return new AutoValue_SeriesUiModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(String id);
        public abstract Builder setTitle(String title);

        public abstract Builder setImage(String image);

        public abstract Builder setLanguages(String languages);

        public abstract Builder setGenre(String genre);

        public abstract Builder setSynopsis(String synopsis);

        public abstract Builder setCast(String cast);

        public abstract Builder setDirector(String director);

        public abstract Builder setGuidance(String guidance);

        public abstract Builder setSeasonsList(List<SectionUiModel> sectionUiModels);

        public abstract Builder setRelatedTileRowsModel(List<SectionUiModel> relatedTileRowsModel);

        public abstract SeriesUiModel build();
    }
}
