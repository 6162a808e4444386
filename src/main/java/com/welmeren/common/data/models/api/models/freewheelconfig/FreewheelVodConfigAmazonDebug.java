/*
 * A concrete FreewheelVodConfig whose fields start with fixed defaults that the setters can
 * replace, or Gson can replace from the keys named in each @SerializedName annotation. Because the
 * class has an implicit no-argument constructor, Gson runs the field initializers first, so any
 * key missing from the JSON keeps its default. Every field carries @Expose, so the same fields are
 * read and written whether or not Gson is set to skip unexposed fields.
 */
package com.welmeren.common.data.models.api.models.freewheelconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreewheelVodConfigAmazonDebug extends FreewheelVodConfig {

    @SerializedName("isFWAdsAllowed")
    @Expose
    private boolean isFWAdsAllowed = true;

    @SerializedName("fw_server_url")
    @Expose
    private String fwServerUrl = "http://2356e.v.fwmrm.net";

    @SerializedName("networkId")
    @Expose
    private int networkId = 380990;

    /**
     * The profile default begins with the networkId value and a colon, 380990 in both, so change
     * the two together.
     */
    @SerializedName("profile")
    @Expose
    private String profile = "380990:blaze_amazontv_hls_test";

    @SerializedName("siteSectionId")
    @Expose
    private String siteSectionId = "Blaze:FireTV_test";

    @Override
    public boolean isIsFWAdsAllowed() {
        return isFWAdsAllowed;
    }

    public void setIsFWAdsAllowed(boolean isFWAdsAllowed) {
        this.isFWAdsAllowed = isFWAdsAllowed;
    }

    @Override
    public String getFwServerUrl() {
        return fwServerUrl;
    }

    public void setFwServerUrl(String fwServerUrl) {
        this.fwServerUrl = fwServerUrl;
    }

    @Override
    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public String getSiteSectionId() {
        return siteSectionId;
    }

    public void setSiteSectionId(String siteSectionId) {
        this.siteSectionId = siteSectionId;
    }
}
