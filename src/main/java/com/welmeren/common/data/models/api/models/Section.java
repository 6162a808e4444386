/*
 * Describes one content section whose tiles are any Tile subtype T, with title, image, layout,
 * logo, entitlements, episode count and section url parsed from JSON. Most String getters pass
 * through Utils.nullToEmpty. Tiles, entitlements, episodes and showTitle are returned as stored.
 */
package com.welmeren.common.data.models.api.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

import java.util.List;

public class Section<T extends Tile> {

    public Boolean getShowTitle() {
        return showTitle;
    }

    /**
     * Defaults to true, so a section without a showTitle key shows its title when Gson builds it
     * through the no-argument constructor.
     */
    private Boolean showTitle = true;
    private String id;
    private String title;
    private String image;
    private String showAll;
    private List<T> tiles;
    private String displayType;
    @SerializedName("image_type")
    private String imageType;
    private String type;
    private String logo;

    @SerializedName("entitlements")
    private List<String> entitlements;

    // section url
    private String url;

    public String getId() {
        return Utils.nullToEmpty(id);
    }

    public String getTitle() {
        return Utils.nullToEmpty(title);
    }

    @SerializedName("episodes")
    private Integer episodes;

    public List<T> getTiles() {
return this.tiles; }

    public String getImage() {
        return Utils.nullToEmpty(image);
    }

    public String getShowAll() {
        return Utils.nullToEmpty(showAll);
    }

    public String getDisplayType() {
        return Utils.nullToEmpty(displayType);
    }

    /**
     * Falls back to "16:9" when image_type is null or empty, so a missing key and "" both give
     * "16:9", while "1:1" passes through unchanged.
     */
    public String getImageType() {
        return (TextUtils.isEmpty(imageType) ? "16:9" : imageType);
    }

    public String getType() {
        return Utils.nullToEmpty(type);
    }

    public String getLogo() {
        return Utils.nullToEmpty(logo);
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public String getUrl() {
        return Utils.nullToEmpty(url);
    }

    public Integer getEpisodes() {
        return episodes;
    }
}
