/*
 * Holds a parsed playback response: stream and content identifiers, DRM, tokenization, stream
 * variants, ad settings, heartbeat settings, thumbnail previews and an error string. Fields
 * without @SerializedName map to JSON keys of the same name. The String getters pass through
 * Utils.nullToEmpty. The object getters return the stored reference, which stays null when its key
 * is absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.streaming.IMAAd;
import com.welmeren.common.data.models.api.models.streaming.Streams;
import com.welmeren.common.data.models.api.models.streaming.Tokenization;
import com.welmeren.common.utils.Utils;

public class StreamResponse {

    private String stream;

    @SerializedName("content_id")
    private String contentId;

    private Drm drm;
    private Tokenization tokenization;

    private Streams streams;

    private IMAAd ads;

    /**
     * Starts as HeartBeatSettings(false, 0, "") so that a response without a heartbeat key still
     * gives a non-null object when Gson builds this class through its no-argument constructor.
     */
    @SerializedName("heartbeat")
    private HeartBeatSettings heartBeatSettings = new HeartBeatSettings(false, 0, "");


    private String error;

    @SerializedName("thumbnail_previews")
    private ThumbnailPreviews thumbnailPreviews;

    public String getContentId() {
        return Utils.nullToEmpty(contentId);
    }

    public String getStream() {
        return Utils.nullToEmpty(stream);
    }

    public Drm getDrm() {
        return drm;
    }

    public Tokenization getTokenization() {
        return tokenization;
    }

    public Streams getStreams() {
        return streams;
    }

    public IMAAd getAds() {
        return ads;
    }

    public HeartBeatSettings getHeartBeatSettings() {
        return heartBeatSettings;
    }

    public String getError() {
        return Utils.nullToEmpty(error);
    }

    public ThumbnailPreviews getThumbnailPreviews() {
        return thumbnailPreviews;
    }
}
