/*
 * Holds one radio channel and its current episode: ids, titles, images, artist, start and end,
 * plus a blackout flag. Every String getter returns its field through Utils.getString. The
 * blackout getter returns the boxed flag as stored.
 */
package com.lorrivex.common.data.model.radio;

import com.lorrivex.common.presentation.helpers.Utils;

public class Radio {

    /**
     * Episode start and end stay as strings and are not parsed into times here.
     */
    private String moovDigitalId, channelId, channelImage, channelTitle, episodeImage, episodeId,
            episodeTitle, artistName, episodeStart, episodeEnd;

    /**
     * A boxed Boolean that starts as false, so an instance whose flag is never set reports false
     * rather than null.
     */
    private Boolean blackout = false;

    public String getChannelId() {
        return Utils.getString(channelId);
    }

    public String getChannelTitle() {
        return Utils.getString(channelTitle);
    }

    public String getChannelImage() {
        return Utils.getString(channelImage);
    }

    public String getEpisodeId() {
        return Utils.getString(episodeId);
    }

    public String getEpisodeTitle() {
        return Utils.getString(episodeTitle);
    }

    public String getArtistName() {
        return Utils.getString(artistName);
    }

    public String getEpisodeImage() {
        return Utils.getString(episodeImage);
    }

    public String getEpisodeStart() {
        return Utils.getString(episodeStart);
    }

    public String getEpisodeEnd() {
        return Utils.getString(episodeEnd);
    }

    /**
     * Returns the boxed value, so unboxing it into a boolean throws if a null has been stored.
     */
    public Boolean getBlackout() {
        return blackout;
    }

    public String getMoovDigitalId() {
        return Utils.getString(moovDigitalId);
    }
}
