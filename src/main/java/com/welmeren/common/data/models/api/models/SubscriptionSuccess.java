/*
 * Gson fills each field from the JSON key in its SerializedName, so field names can change freely
 * while the annotations stay. The setters let parsed texts be overwritten in place; nothing here
 * guards against null, so any text the answer omits stays null until set.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Texts and image of the screen shown after a purchase. The texts are replaced by localized
 * strings when SubscribeUiModel is built.
 */
public class SubscriptionSuccess implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("description")
    private String description;

    @SerializedName("button_text")
    private String buttonText;

    /**
     * The JSON key is "image", not the field's name, so this annotation is what ties the server's
     * image URL to getSubscriptionImage.
     */
    @SerializedName("image")
    private String subscriptionImage;

    public String getTitle() {
        return title;
    }

    /**
     * Each setter replaces the parsed value outright; a null argument clears it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getSubscriptionImage() {
        return subscriptionImage;
    }

    public void setSubscriptionImage(String subscriptionImage) {
        this.subscriptionImage = subscriptionImage;
    }
}
