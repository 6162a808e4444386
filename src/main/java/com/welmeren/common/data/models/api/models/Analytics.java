/*
 * Carries per-asset analytics metadata read from JSON: identifiers, programme and series names,
 * episode details, release and production attributes, run time, genre and status. Each field is a
 * String bound to a snake_case key through @SerializedName. Each getter passes its field through
 * Utils.nullToEmpty instead of returning it raw. Implementing Serializable lets instances be
 * written with Java object serialization.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

import java.io.Serializable;

/**
 * Marked deprecated; AnalyticsV2 in the same package binds every key used here and adds
 * content_uvid, npaw_custom_1, npaw_custom_2, performance_category, production_year and
 * season_number.
 */
@Deprecated
public class Analytics implements Serializable {
    public String getAssetId() {
        return Utils.nullToEmpty(assetId);
    }

    public String getProgramName() {
        return Utils.nullToEmpty(programName);
    }

    public String getSeriesName() {
        return Utils.nullToEmpty(seriesName);
    }

    /**
     * Episode number is held as text: Gson reads a JSON number such as 3 into this String field as
     * "3", so numeric use needs parsing by the caller.
     */
    public String getEpisodeNumber() {
        return Utils.nullToEmpty(episodeNumber);
    }

    public String getEpisodeTitle() {
        return Utils.nullToEmpty(episodeTitle);
    }

    public String getReleaseDate() {
        return Utils.nullToEmpty(releaseDate);
    }

    public String getDistributor() {
        return Utils.nullToEmpty(distributor);
    }

    public String getProductionType() {
        return Utils.nullToEmpty(productionType);
    }

    public String getRapidCue() {
        return Utils.nullToEmpty(rapidCue);
    }

    public String getTmsId() {
        return Utils.nullToEmpty(tmsId);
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

    public String getRunTimeDuration() {
        return Utils.nullToEmpty(runTimeDuration);
    }

    /**
     * Reads contentProdcer, the field bound to content_producer; callers see only the getter name.
     */
    public String getContentProducer() {
        return Utils.nullToEmpty(contentProdcer);
    }

    public String getContentGenre() {
        return Utils.nullToEmpty(contentGenre);
    }

    public String getContentStatus() {
        return Utils.nullToEmpty(contentStatus);
    }

    @SerializedName("asset_id")
    private String assetId;

    @SerializedName("program_name")
    private String programName;

    @SerializedName("series_name")
    private String seriesName;

    @SerializedName("episode_number")
    private String episodeNumber;

    @SerializedName("episode_title")
    private String episodeTitle;

    @SerializedName("release_date")
    private String releaseDate;

    @SerializedName("distributor")
    private String distributor;

    @SerializedName("production_type")
    private String productionType;

    @SerializedName("rapid_cue")
    private String rapidCue;

    @SerializedName("tms_id")
    private String tmsId;

    @SerializedName("production_category")
    private String productionCategory;

    @SerializedName("production_company")
    private String productionCompany;

    @SerializedName("production_country")
    private String productionCountry;

    @SerializedName("run_time_duration")
    private String runTimeDuration;

    @SerializedName("content_producer")
    private String contentProdcer;

    @SerializedName("content_genre")
    private String contentGenre;

    @SerializedName("content_status")
    private String contentStatus;

}
