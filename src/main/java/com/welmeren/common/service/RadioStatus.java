package com.welmeren.common.service;

/**
 * What the radio mini-player shows: the station, the song on air and the image.
 */
public class RadioStatus {
    public final String channelName;
    public final String songName;
    public final String imageUrl;

    public RadioStatus(String channelName, String songName, String imageUrl) {
        this.channelName = channelName;
        this.songName = songName;
        this.imageUrl = imageUrl;
    }
}
