package com.welmeren.common.presentation.models;

import java.io.Serializable;

/**
 * What the forced-upgrade screen shows: texts and image from the settings' update_app block, and
 * the user's country (for the store link).
 */
public class ForceUpdateUiModel implements Serializable {
    private final String title;
    private final String subtitle;
    private final String buttonText;
    private final String imageUrl;
    private final String country;

    public ForceUpdateUiModel(String title, String subtitle, String buttonText, String imageUrl, String country) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
        this.imageUrl = imageUrl;
        this.country = country;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCountry() {
        return country;
    }
}
