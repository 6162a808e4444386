/*
 * Gson model pairing a guid string with three numeric ids read from the songID, artistID and apiID
 * keys, with plain getters and setters.
 */
package com.welmeren.common.data.models.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gselector {

    @SerializedName("guid")
    @Expose
    private String guid;
    /**
     * Stored as a primitive long, so an id missing from the JSON reads as 0 rather than null.
     */
    @SerializedName("songID")
    @Expose
    private long songID;
    @SerializedName("artistID")
    @Expose
    private long artistID;
    @SerializedName("apiID")
    @Expose
    private long apiID;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public long getSongID() {
        return songID;
    }

    public void setSongID(long songID) {
        this.songID = songID;
    }

    public long getArtistID() {
        return artistID;
    }

    public void setArtistID(long artistID) {
        this.artistID = artistID;
    }

    public long getApiID() {
        return apiID;
    }

    public void setApiID(long apiID) {
        this.apiID = apiID;
    }

}
