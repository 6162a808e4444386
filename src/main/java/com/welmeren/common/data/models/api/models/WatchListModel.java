package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the user's watchlist: the slug of the saved show or series, its title, image and
 * type ("series" for a series).
 */
public class WatchListModel {

    @SerializedName("content_id")
    public String contentId;

    public String title;

    public String thumbnail;

    @SerializedName("content_type")
    public String contentType;
}
