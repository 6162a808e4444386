/*
 * Holds the texts and image reference for a user migration screen, filled by Gson from the JSON
 * keys named in each @SerializedName annotation and read through getters. Title, subtitle and
 * description pass through Utils.nullToEmpty before they are returned. The button texts, their
 * descriptions and the image are returned exactly as stored, so they can be null when the payload
 * omits them.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

import java.io.Serializable;

/**
 * Implements Serializable, so the whole object can be written out as one unit, and any field added
 * later must be serializable too.
 */
public class UserMigration implements Serializable {

    @SerializedName("migration_button_text_login")
    private String migrationLoginButtonText;

    @SerializedName("migration_button_text")
    private String migrationButtonText;

    @SerializedName("migration_button_text_description")
    private String migrationButtonTextDescription;

    @SerializedName("migration_button_text_login_description")
    private String migrationLoginButtonTextDescription;

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("migration_description")
    private String migrationDescription;

    /**
     * The JSON key is migrate_image, not image, so renaming this field does not change which key
     * is read.
     */
    @SerializedName("migrate_image")
    private String image;

    public String getTitle() {
        return Utils.nullToEmpty(title);
    }

    public String getSubTitle() {
        return Utils.nullToEmpty(subTitle);
    }

    public String getMigrationDescription() {
        return Utils.nullToEmpty(migrationDescription);
    }

    /**
     * This getter skips the null-to-empty step used by the title getters, so callers must handle a
     * missing key.
     */
    public String getMigrationButtonText() {
        return migrationButtonText;
    }

    public String getImage() {
        return image;
    }

    public String getMigrationLoginButtonText() {
        return migrationLoginButtonText;
    }

    public String getMigrationButtonTextDescription() {
        return migrationButtonTextDescription;
    }

    public String getMigrationLoginButtonTextDescription() {
        return migrationLoginButtonTextDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setMigrationDescription(String migrationDescription) {
        this.migrationDescription = migrationDescription;
    }

    public void setMigrationButtonText(String migrationButtonText) {
        this.migrationButtonText = migrationButtonText;
    }
}
