/*
 * Models one playable item parsed from JSON: identity, descriptive text, channel, dates, season
 * and episode numbers, a downloadable flag, entitlements, a play-next timecode and an AnalyticsV2
 * block. Most String getters pass through Utils.nullToEmpty. getUvid, getChannelName,
 * getChannelId, getPlayNextTimeCode and getSeriesImage return their fields as stored. The int
 * fields read 0 when their keys are absent, since Java zero-initializes them.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

import java.util.Date;
import java.util.List;

public class Show {

    public String getLabel() {
        return Utils.nullToEmpty(label);
    }

    public String getMediaType() {
        return Utils.nullToEmpty(mediaType);
    }

    public String getGenre() {
        return Utils.nullToEmpty(genre);
    }

    public String getType() {
        return Utils.nullToEmpty(type);
    }

    public String getAssetType() {
        return Utils.nullToEmpty(assetType);
    }

    public String getUvid() {
        return uvid;
    }

    private String label;

    @SerializedName("media_type")
    private String mediaType;

    private String genre;

    private String type;

    @SerializedName("asset_type")
    private String assetType;

    @SerializedName("uvid")
    private String uvid;

    private String id;
    private String title;
    private String image;
    private String synopsis;
    private String cast;
    private String director;
    private String guidance;
    private String languages;
    /**
     * Bound to the JSON key free_tag by its own field name, and read through getFreeTag.
     */
    private String free_tag;
    private String logo;
    @SerializedName("logo_position")
    private String logoPosition;
    /**
     * start and aired are java.util.Date values, so their JSON text must match the date format of
     * the Gson instance that parses this class.
     */
    private Date start;
    private Date aired;
    private int duration;
    @SerializedName("season")
    private int season;
    @SerializedName("episode")
    private int episode;
    /**
     * Held as an int rather than a boolean, so callers test its numeric value; an absent key gives
     * 0.
     */
    private int downloadable;
    @SerializedName("series_image")
    private String seriesImage;

    @SerializedName("playnext_timecode")
    private String playNextTimeCode;

    @SerializedName("entitlements")
    private List<String> entitlements;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("channel_id")
    private String channelId;

    /**
     * Parsed from the analytics key into an AnalyticsV2 and returned as stored, so getAnalytics
     * may return null.
     */
    private AnalyticsV2 analytics;

    /**
     * Seeds playNextTimeCode and seriesImage with "" because their getters return the fields raw;
     * a missing key then yields "" whenever Gson creates the object through this constructor.
     */
    public Show() {
        playNextTimeCode = "";
        seriesImage = "";
    }

    public String getId() {
        return Utils.nullToEmpty(id);
    }

    public String getTitle() {
        return Utils.nullToEmpty(title);
    }

    public String getImage() {
        return Utils.nullToEmpty(image);
    }

    public String getSynopsis() {
        return Utils.nullToEmpty(synopsis);
    }

    public String getCast() {
        return Utils.nullToEmpty(cast);
    }

    public String getDirector() {
        return Utils.nullToEmpty(director);
    }

    public int getDuration() {
        return duration;
    }

    public String getGuidance() {
        return Utils.nullToEmpty(guidance);
    }

    public String getLanguages() {
        return Utils.nullToEmpty(languages);
    }

    public String getFreeTag() {
        return Utils.nullToEmpty(free_tag);
    }

    public AnalyticsV2 getAnalytics() {
        return analytics;
    }

    public Date getStart() {
        return start;
    }

    public Date getAired() {
        return aired;
    }

    public String getLogo() {
        return Utils.nullToEmpty(logo);
    }
    public String getLogoPosition() {
        return Utils.nullToEmpty(logoPosition);
    }

    public int getEpisode() {
        return episode;
    }

    public int getSeason() {
        return season;
    }

    public int getDownloadable() {
        return downloadable;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPlayNextTimeCode() {
        return playNextTimeCode;
    }

    public String getSeriesImage() { return seriesImage; }
}
