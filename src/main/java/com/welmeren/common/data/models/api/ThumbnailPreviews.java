package com.welmeren.common.data.models.api;

/**
 * Seek-preview thumbnails of a stream: a sprite image and the VTT file that maps times to tiles
 * of it.
 */
public class ThumbnailPreviews {
    private String image;
    private String vtt;

    public String getImage() {
        return image;
    }

    public String getVtt() {
        return vtt;
    }
}
