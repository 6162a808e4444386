package com.welmeren.common.presentation.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the watchlist add call: the client, the user, and the content to save with its type.
 */
public class AddWatchListModel {

    @SerializedName("client_id")
    private final String clientId;

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("content_id")
    private final String contentId;

    @SerializedName("content_type")
    private final String contentType;

    public AddWatchListModel(String clientId, String userId, String contentId, String contentType) {
        this.clientId = clientId;
        this.userId = userId;
        this.contentId = contentId;
        this.contentType = contentType;
    }
}
