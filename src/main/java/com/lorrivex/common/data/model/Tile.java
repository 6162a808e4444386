/*
 * Describes one tile with an id, titles, a label, an image and a type. String getters pass through
 * Utils.getString. getImage swaps an invalid URL for a sentinel. The raw type string maps onto the
 * nested ContentType enum, falling back to SHOW.
 */
package com.lorrivex.common.data.model;

import androidx.annotation.Nullable;
import android.webkit.URLUtil;

import com.lorrivex.common.presentation.helpers.Utils;

public class Tile {

    private String id;
    private String image;
    private String image_mobile;
    private String type;
    private String title;
    private String label;
    private String episodeTitle;
    private String channelTitle;
    private boolean isImageAvailable;
    private String language;
    private String moovDigitalId;
    /**
     * Sentinel returned by getImage; compare against it before loading an image.
     */
    public static final String NO_UR_FOR_IMAGE = "NO_UR_FOR_IMAGE";

    public String getTitle() {
        return Utils.getString(title);
    }

    public String getLabel() {
        return Utils.getString(label);
    }

    public String getId() {
        return Utils.getString(id);
    }

    public  String getEpisodeTitle(){
        return Utils.getString(episodeTitle);
    }

    public  String getChannelTitle(){
        return Utils.getString(channelTitle);
    }

    public String getLanguage() {
        return Utils.getString(language);
    }

    public String getMoovDigitalId() {
        return moovDigitalId;
    }

    public String getImage() {
        return URLUtil.isValidUrl(image) ? image : NO_UR_FOR_IMAGE;
    }

    @Nullable
    public ContentType getContentTypeAsEnum() {
        return ContentType.getContentTypeByName(type);
    }

    @Override
    public String toString() {
        return "Tile : " + getTitle() + " \nLabel : " + getLabel() + " \nImage : " + getImage() + " \nContentId : " +
               getId() + " \nlanguage  : " + getLanguage() + " \ntype " + type + " \ngetContentTypeAsEnum : " + getContentTypeAsEnum();
    }

    public enum ContentType {
        SHOW, SERIES, CHANNEL, RADIO, EXPLORE;

        // Unknown or missing types fall back to SHOW.
        @Nullable
        public static ContentType getContentTypeByName(String type) {

            ContentType contentType;

            try {
                // Upper-cases the type before lookup, so "series" maps to SERIES. A null type
                // throws NullPointerException and an unknown name throws IllegalArgumentException;
                // both are caught below.
                contentType = valueOf(type.toUpperCase());

            } catch (RuntimeException exe) {

                contentType = SHOW;
            }


            return contentType;
        }
    }

}
