/*
 * Describes one series for its page. It has AutoValue properties for the text details, plus two
 * lists of sections: the seasons, whose tiles are episodes, and the related rows. The public
 * mutable flags selected and inWatchlist sit outside the AutoValue properties. Equality and
 * hashing therefore ignore them, and they start false on every built instance. entitlements()
 * walks the seasons to collect the distinct tags of their episodes.
 */
package com.welmeren.common.presentation.models;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class SeriesUiModel {
    public boolean selected;
    public boolean inWatchlist;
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

    /*
     * The same properties under the names the screens and view models read them by: the seasons
     * (sections of episodes), and the related rows of the series answer.
     */

    public String contentId() {
        return getId();
    }

    public String getDescription() {
        return getSynopsis();
    }

    public String getImageUrl() {
        return getImage();
    }

    public List<SectionUiModel> getSeasons() {
        return getSeasonsList();
    }

    public List<SectionUiModel> getSections() {
        // Despite the name, getSections and sections return the seasons, while sectionList and
        // getRelatedShows return the related rows.
        return getSeasonsList();
    }

    public List<SectionUiModel> sections() {
        return getSeasonsList();
    }

    public List<SectionUiModel> sectionList() {
        return getRelatedTileRowsModel();
    }

    public List<SectionUiModel> getRelatedShows() {
        return getRelatedTileRowsModel();
    }

    /**
     * The series answer has no entitlements of its own: these are its episodes' entitlements.
     */
    public List<String> entitlements() {
        // Collects tags in first-seen order without repeats, going through seasons in list order
        // and then each season's tiles. For example, episodes tagged [a, b] and [b, c] give [a, b,
        // c]. Tiles whose tags are null are skipped, but the seasons list and each season's tiles
        // must be non-null.
        List<String> entitlements = new ArrayList<>();
        for (SectionUiModel season : getSeasonsList()) {
            for (TileItemUiModel episode : season.getTiles()) {
                if (episode.getTags() == null) {
                    continue;
                }
                for (String entitlement : episode.getTags()) {
                    if (!entitlements.contains(entitlement)) {
                        entitlements.add(entitlement);
                    }
                }
            }
        }
        return entitlements;
    }

    public static Builder builder() {
        // Returns the generated builder. No property is @Nullable, so AutoValue's build() needs
        // every one of them set.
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

        /*
         * The same setters under the names the mapper builds the series with.
         */

        public Builder id(String id) {
            return setId(id);
        }

        public Builder title(String title) {
            return setTitle(title);
        }

        public Builder image(String image) {
            return setImage(image);
        }

        public Builder languages(String languages) {
            return setLanguages(languages);
        }

        public Builder genre(String genre) {
            return setGenre(genre);
        }

        public Builder synopsis(String synopsis) {
            return setSynopsis(synopsis);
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

        /**
         * sections sets the related rows, not the seasons; seasons() sets the seasons list.
         */
        public Builder sections(List<SectionUiModel> sections) {
            return setRelatedTileRowsModel(sections);
        }

        public Builder seasons(List<SectionUiModel> seasons) {
            return setSeasonsList(seasons);
        }
    }
}
