/*
 * Holds a series' details and its list of Season objects parsed from JSON. The String getters pass
 * through Utils.nullToEmpty except getDuration, which returns the raw field.
 */
package com.welmeren.common.data.models.api.models;

import com.welmeren.common.utils.Utils;

import java.util.List;

public class Series {

    private String id;
    private String title;
    private String image;
    private String synopsis;
    private String director;
    private String cast;
    private String guidance;
    private String languages;

    private List<Season> seasons;

    private String duration;
    private String category;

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

    public String getDirector() {
        return Utils.nullToEmpty(director);
    }

    public String getCast() {
        return Utils.nullToEmpty(cast);
    }

    /**
     * Rewrites a purely numeric guidance value with a leading " -": "12" becomes " -12" and "07"
     * becomes " -7". Text such as "PG" makes Integer.valueOf throw NumberFormatException, so that
     * value is returned as is. An empty string also fails to parse and comes back unchanged.
     */
    public String getGuidance() {
        String guidance = Utils.nullToEmpty(this.guidance);
        try {
            guidance = " -" + Integer.valueOf(guidance);
        } catch (NumberFormatException e) {
            // Do nothing and pass through value unchanged
        }
        return guidance;
    }

    public String getDuration() {
        return duration;
    }

    public String getCategory() {
        return Utils.nullToEmpty(category);
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public String getLanguages() { return Utils.nullToEmpty(languages); }
}
