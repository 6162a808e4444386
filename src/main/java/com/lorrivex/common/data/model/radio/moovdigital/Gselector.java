package com.lorrivex.common.data.model.radio.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Nested id record inside CurrentSongMetaData; guid is text while the three ids are longs.
 */
public class Gselector {

    @SerializedName("guid")
    @Expose
    private String guid;
    /**
     * The keys "songID", "artistID" and "apiID" are case-sensitive. Ids read 0 when missing, so a
     * 0 may mean absent.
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

    /**
     * @return The guid
     */
    public String getGuid() {
        return guid;
    }

    /**
     * @param guid The guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * @return The songID
     */
    public long getSongID() {
        return songID;
    }

    /**
     * @param songID The songID
     */
    public void setSongID(long songID) {
        this.songID = songID;
    }

    /**
     * @return The artistID
     */
    public long getArtistID() {
        return artistID;
    }

    /**
     * @param artistID The artistID
     */
    public void setArtistID(long artistID) {
        this.artistID = artistID;
    }

    /**
     * @return The apiID
     */
    public long getApiID() {
        return apiID;
    }

    /**
     * @param apiID The apiID
     */
    public void setApiID(long apiID) {
        this.apiID = apiID;
    }
}
