/*
 * Holds the image and texts for an app-update prompt, parsed from app_update_* keys.
 * app_update_description feeds subtitle, and app_update_button_text feeds buttontext. Getters
 * return raw fields, so absent keys give null.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateApp implements Serializable {

    @SerializedName("app_update_image")
    private String imageUrl;

    @SerializedName("app_update_title")
    private String title;

    @SerializedName("app_update_button_text")
    private String buttontext;

    @SerializedName("app_update_description")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getButtontext() {
        return buttontext;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
