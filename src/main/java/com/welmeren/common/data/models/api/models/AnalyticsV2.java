package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

import java.io.Serializable;

/**
 * Immutable value type built by the public constructor, the Builder, or Gson from JSON. Any field
 * left null, whichever path set it, reads back as "" through its getter.
 */
public final class AnalyticsV2 implements Serializable {
    /**
     * Takes 23 Strings positionally, in alphabetical order of field name. The compiler cannot
     * catch two swapped arguments, so the Builder is the safer path.
     */
    public AnalyticsV2(
            String assetId,
            String contentGenre,
            String contentProducer,
            String contentStatus,
            String contentUvid,
            String distributor,
            String episodeNumber,
            String episodeTitle,
            String npawCustom1,
            String npawCustom2,
            String performanceCategory,
            String productionCategory,
            String productionCompany,
            String productionCountry,
            String productionType,
            String productionYear,
            String programName,
            String rapidCue,
            String releaseDate,
            String runTimeDuration,
            String seasonNumber,
            String seriesName,
            String tmsId) {
        // Values are stored as given, with no null check or trimming. A null here surfaces as ""
        // only through the getter.
        this.assetId = assetId;
        this.contentGenre = contentGenre;
        this.contentProducer = contentProducer;
        this.contentStatus = contentStatus;
        this.contentUvid = contentUvid;
        this.distributor = distributor;
        this.episodeNumber = episodeNumber;
        this.episodeTitle = episodeTitle;
        this.npawCustom1 = npawCustom1;
        this.npawCustom2 = npawCustom2;
        this.performanceCategory = performanceCategory;
        this.productionCategory = productionCategory;
        this.productionCompany = productionCompany;
        this.productionCountry = productionCountry;
        this.productionType = productionType;
        this.productionYear = productionYear;
        this.programName = programName;
        this.rapidCue = rapidCue;
        this.releaseDate = releaseDate;
        this.runTimeDuration = runTimeDuration;
        this.seasonNumber = seasonNumber;
        this.seriesName = seriesName;
        this.tmsId = tmsId;
    }

    /**
     * Copies the builder's current state once. Later with-calls on the same builder do not reach
     * this instance.
     */
    private AnalyticsV2(Builder builder) {
        assetId = builder.assetId;
        contentGenre = builder.contentGenre;
        contentProducer = builder.contentProducer;
        contentStatus = builder.contentStatus;
        contentUvid = builder.contentUvid;
        distributor = builder.distributor;
        episodeNumber = builder.episodeNumber;
        episodeTitle = builder.episodeTitle;
        npawCustom1 = builder.npawCustom1;
        npawCustom2 = builder.npawCustom2;
        performanceCategory = builder.performanceCategory;
        productionCategory = builder.productionCategory;
        productionCompany = builder.productionCompany;
        productionCountry = builder.productionCountry;
        productionType = builder.productionType;
        productionYear = builder.productionYear;
        programName = builder.programName;
        rapidCue = builder.rapidCue;
        releaseDate = builder.releaseDate;
        runTimeDuration = builder.runTimeDuration;
        seasonNumber = builder.seasonNumber;
        seriesName = builder.seriesName;
        tmsId = builder.tmsId;
    }

    /**
     * All getters follow this pattern: a null field gives "". episodeNumber, seasonNumber and
     * productionYear stay Strings, so a missing value is "", not 0.
     */
    public String getAssetId() {
        return Utils.nullToEmpty(assetId);
    }

    public String getContentGenre() {
        return Utils.nullToEmpty(contentGenre);
    }

    public String getContentProducer() {
        return Utils.nullToEmpty(contentProducer);
    }

    public String getContentStatus() {
        return Utils.nullToEmpty(contentStatus);
    }

    public String getContentUvid() {
        return Utils.nullToEmpty(contentUvid);
    }

    public String getDistributor() {
        return Utils.nullToEmpty(distributor);
    }

    public String getEpisodeNumber() {
        return Utils.nullToEmpty(episodeNumber);
    }

    public String getEpisodeTitle() {
        return Utils.nullToEmpty(episodeTitle);
    }

    /**
     * The JSON key is "npaw_custom_1", with an underscore before the digit. A field rename must
     * keep the annotation, or the value stops binding.
     */
    public String getNpawCustom1() {
        return Utils.nullToEmpty(npawCustom1);
    }

    public String getNpawCustom2() {
        return Utils.nullToEmpty(npawCustom2);
    }

    public String getPerformanceCategory() {
        return Utils.nullToEmpty(performanceCategory);
    }

    public String getProductionCategory() {
        return Utils.nullToEmpty(productionCategory);
    }

    public String getProductionCompany() {
        return Utils.nullToEmpty(productionCompany);
    }

    public String getProductionCountry() {
        return Utils.nullToEmpty(productionCountry);
    }

    public String getProductionType() {
        return Utils.nullToEmpty(productionType);
    }

    public String getProductionYear() {
        return Utils.nullToEmpty(productionYear);
    }

    public String getProgramName() {
        return Utils.nullToEmpty(programName);
    }

    public String getRapidCue() {
        return Utils.nullToEmpty(rapidCue);
    }

    public String getReleaseDate() {
        return Utils.nullToEmpty(releaseDate);
    }

    public String getRunTimeDuration() {
        return Utils.nullToEmpty(runTimeDuration);
    }

    public String getSeasonNumber() {
        return Utils.nullToEmpty(seasonNumber);
    }

    public String getSeriesName() {
        return Utils.nullToEmpty(seriesName);
    }

    public String getTmsId() {
        return Utils.nullToEmpty(tmsId);
    }

    /**
     * The SerializedName keys are the wire contract; the Java names can change freely. With no
     * no-arg constructor, Gson allocates instances without running either constructor and sets
     * these final fields reflectively. Keys absent from the JSON remain null.
     */
    @SerializedName("asset_id")
    private final String assetId;

    @SerializedName("content_genre")
    private final String contentGenre;

    @SerializedName("content_producer")
    private final String contentProducer;

    @SerializedName("content_status")
    private final String contentStatus;

    @SerializedName("content_uvid")
    private final String contentUvid;

    @SerializedName("distributor")
    private final String distributor;

    @SerializedName("episode_number")
    private final String episodeNumber;

    @SerializedName("episode_title")
    private final String episodeTitle;

    @SerializedName("npaw_custom_1")
    private final String npawCustom1;

    @SerializedName("npaw_custom_2")
    private final String npawCustom2;

    @SerializedName("performance_category")
    private final String performanceCategory;

    @SerializedName("production_category")
    private final String productionCategory;

    @SerializedName("production_company")
    private final String productionCompany;

    @SerializedName("production_country")
    private final String productionCountry;

    @SerializedName("production_type")
    private final String productionType;

    @SerializedName("production_year")
    private final String productionYear;

    @SerializedName("program_name")
    private final String programName;

    @SerializedName("rapid_cue")
    private final String rapidCue;

    @SerializedName("release_date")
    private final String releaseDate;

    @SerializedName("run_time_duration")
    private final String runTimeDuration;

    @SerializedName("season_number")
    private final String seasonNumber;

    @SerializedName("series_name")
    private final String seriesName;

    @SerializedName("tms_id")
    private final String tmsId;

    /**
     * Each call returns a fresh builder with every field null. Unset fields produce "" from the
     * built object's getters.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * {@code AnalyticsV2} builder static inner class.
     */
    public static final class Builder {
        /**
         * These mirror the outer fields one-for-one. A new analytics field needs adding here, in
         * both constructors, to the outer fields and to a with-method, or it is silently dropped.
         */
        private String assetId;
        private String contentGenre;
        private String contentProducer;
        private String contentStatus;
        private String contentUvid;
        private String distributor;
        private String episodeNumber;
        private String episodeTitle;
        private String npawCustom1;
        private String npawCustom2;
        private String performanceCategory;
        private String productionCategory;
        private String productionCompany;
        private String productionCountry;
        private String productionType;
        private String productionYear;
        private String programName;
        private String rapidCue;
        private String releaseDate;
        private String runTimeDuration;
        private String seasonNumber;
        private String seriesName;
        private String tmsId;

        /**
         * Private, so newBuilder is the only entry point.
         */
        private Builder() {
        }


        /**
         * Sets the {@code assetId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param assetId the {@code assetId} to set
         * @return a reference to this Builder
         */
        public Builder withAssetId(String assetId) {
            // Calling a with-method again overwrites the earlier value, and passing null clears
            // it.
            this.assetId = assetId;
            return this;
        }

        /**
         * Sets the {@code contentGenre} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param contentGenre the {@code contentGenre} to set
         * @return a reference to this Builder
         */
        public Builder withContentGenre(String contentGenre) {
            this.contentGenre = contentGenre;
            return this;
        }

        /**
         * Sets the {@code contentProducer} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param contentProducer the {@code contentProducer} to set
         * @return a reference to this Builder
         */
        public Builder withContentProducer(String contentProducer) {
            this.contentProducer = contentProducer;
            return this;
        }

        /**
         * Sets the {@code contentStatus} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param contentStatus the {@code contentStatus} to set
         * @return a reference to this Builder
         */
        public Builder withContentStatus(String contentStatus) {
            this.contentStatus = contentStatus;
            return this;
        }

        /**
         * Sets the {@code contentUvid} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param contentUvid the {@code contentUvid} to set
         * @return a reference to this Builder
         */
        public Builder withContentUvid(String contentUvid) {
            this.contentUvid = contentUvid;
            return this;
        }

        /**
         * Sets the {@code distributor} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param distributor the {@code distributor} to set
         * @return a reference to this Builder
         */
        public Builder withDistributor(String distributor) {
            this.distributor = distributor;
            return this;
        }

        /**
         * Sets the {@code episodeNumber} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param episodeNumber the {@code episodeNumber} to set
         * @return a reference to this Builder
         */
        public Builder withEpisodeNumber(String episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        /**
         * Sets the {@code episodeTitle} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param episodeTitle the {@code episodeTitle} to set
         * @return a reference to this Builder
         */
        public Builder withEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
            return this;
        }

        /**
         * Sets the {@code npawCustom1} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param npawCustom1 the {@code npawCustom1} to set
         * @return a reference to this Builder
         */
        public Builder withNpawCustom1(String npawCustom1) {
            this.npawCustom1 = npawCustom1;
            return this;
        }

        /**
         * Sets the {@code npawCustom2} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param npawCustom2 the {@code npawCustom2} to set
         * @return a reference to this Builder
         */
        public Builder withNpawCustom2(String npawCustom2) {
            this.npawCustom2 = npawCustom2;
            return this;
        }

        /**
         * Sets the {@code performanceCategory} and returns a reference to this Builder so that the methods can be
         * chained together.
         *
         * @param performanceCategory the {@code performanceCategory} to set
         * @return a reference to this Builder
         */
        public Builder withPerformanceCategory(String performanceCategory) {
            this.performanceCategory = performanceCategory;
            return this;
        }

        /**
         * Sets the {@code productionCategory} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param productionCategory the {@code productionCategory} to set
         * @return a reference to this Builder
         */
        public Builder withProductionCategory(String productionCategory) {
            this.productionCategory = productionCategory;
            return this;
        }

        /**
         * Sets the {@code productionCompany} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param productionCompany the {@code productionCompany} to set
         * @return a reference to this Builder
         */
        public Builder withProductionCompany(String productionCompany) {
            this.productionCompany = productionCompany;
            return this;
        }

        /**
         * Sets the {@code productionCountry} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param productionCountry the {@code productionCountry} to set
         * @return a reference to this Builder
         */
        public Builder withProductionCountry(String productionCountry) {
            this.productionCountry = productionCountry;
            return this;
        }

        /**
         * Sets the {@code productionType} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param productionType the {@code productionType} to set
         * @return a reference to this Builder
         */
        public Builder withProductionType(String productionType) {
            this.productionType = productionType;
            return this;
        }

        /**
         * Sets the {@code productionYear} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param productionYear the {@code productionYear} to set
         * @return a reference to this Builder
         */
        public Builder withProductionYear(String productionYear) {
            this.productionYear = productionYear;
            return this;
        }

        /**
         * Sets the {@code programName} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param programName the {@code programName} to set
         * @return a reference to this Builder
         */
        public Builder withProgramName(String programName) {
            this.programName = programName;
            return this;
        }

        /**
         * Sets the {@code rapidCue} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param rapidCue the {@code rapidCue} to set
         * @return a reference to this Builder
         */
        public Builder withRapidCue(String rapidCue) {
            this.rapidCue = rapidCue;
            return this;
        }

        /**
         * Sets the {@code releaseDate} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param releaseDate the {@code releaseDate} to set
         * @return a reference to this Builder
         */
        public Builder withReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }

        /**
         * Sets the {@code runTimeDuration} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param runTimeDuration the {@code runTimeDuration} to set
         * @return a reference to this Builder
         */
        public Builder withRunTimeDuration(String runTimeDuration) {
            this.runTimeDuration = runTimeDuration;
            return this;
        }

        /**
         * Sets the {@code seasonNumber} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param seasonNumber the {@code seasonNumber} to set
         * @return a reference to this Builder
         */
        public Builder withSeasonNumber(String seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        /**
         * Sets the {@code seriesName} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param seriesName the {@code seriesName} to set
         * @return a reference to this Builder
         */
        public Builder withSeriesName(String seriesName) {
            this.seriesName = seriesName;
            return this;
        }

        /**
         * Sets the {@code tmsId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param tmsId the {@code tmsId} to set
         * @return a reference to this Builder
         */
        public Builder withTmsId(String tmsId) {
            this.tmsId = tmsId;
            return this;
        }

        /**
         * Returns a {@code AnalyticsV2} built from the parameters previously set.
         *
         * @return a {@code AnalyticsV2} built with parameters of this {@code AnalyticsV2.Builder}
         */
        public AnalyticsV2 build() {
            // Can be called repeatedly. Each call gives a new instance reflecting the builder's
            // state at that moment, and the builder stays reusable.
            return new AnalyticsV2(this);
        }
    }
}
