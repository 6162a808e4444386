package com.welmeren.common.data.models.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentSongMetaData {

    /**
     * Primitive longs read 0 when the key is absent, so a 0 timestamp, id or duration cannot be
     * told apart from a missing one.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("song")
    @Expose
    private String song;
    /**
     * songID also appears inside gselector, and nothing here keeps the two in step.
     */
    @SerializedName("songID")
    @Expose
    private long songID;
    /**
     * Strings stay null when absent; unlike the model classes above, no getter here passes them
     * through Utils.getString.
     */
    @SerializedName("artist")
    @Expose
    private String artist;
    @SerializedName("album")
    @Expose
    private String album;
    @SerializedName("duration")
    @Expose
    private long duration;
    /**
     * cover uses numeric keys and cover2 uses prefixed keys; either may be null independently of
     * the other.
     */
    @SerializedName("cover")
    @Expose
    private Cover cover;
    @SerializedName("buy")
    @Expose
    private String buy;
    @SerializedName("listen")
    @Expose
    private String listen;
    @SerializedName("zetta")
    @Expose
    private long zetta;
    /**
     * The key is lowercase "radioid", unlike "songID", and the annotation must match that casing
     * exactly.
     */
    @SerializedName("radioid")
    @Expose
    private long radioid;
    @SerializedName("gselector")
    @Expose
    private Gselector gselector;
    /**
     * title is kept apart from song, and getTitle returns this field, not song.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cover2")
    @Expose
    private Cover2 cover2;

    /**
     * @return The artist
     */
    public String getArtist() {
        return artist;
    }

    /**
     * @param artist The artist
     */
    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The song
     */
    public String getSong() {
        return song;
    }

    /**
     * @param song The song
     */
    public void setSong(String song) {
        this.song = song;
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
     * @return The album
     */
    public String getAlbum() {
        return album;
    }

    /**
     * @param album The album
     */
    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * @return The timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return The duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @param duration The duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * @return The cover
     */
    public Cover getCover() {
        return cover;
    }

    /**
     * @param cover The cover
     */
    public void setCover(Cover cover) {
        this.cover = cover;
    }

    /**
     * @return The buy
     */
    public String getBuy() {
        return buy;
    }

    /**
     * @param buy The buy
     */
    public void setBuy(String buy) {
        this.buy = buy;
    }

    /**
     * @return The listen
     */
    public String getListen() {
        return listen;
    }

    /**
     * @param listen The listen
     */
    public void setListen(String listen) {
        this.listen = listen;
    }

    /**
     * @return The zetta
     */
    public long getZetta() {
        return zetta;
    }

    /**
     * @param zetta The zetta
     */
    public void setZetta(long zetta) {
        this.zetta = zetta;
    }

    /**
     * @return The radioid
     */
    public long getRadioid() {
        return radioid;
    }

    /**
     * @param radioid The radioid
     */
    public void setRadioid(long radioid) {
        this.radioid = radioid;
    }

    /**
     * @return The gselector
     */
    public Gselector getGselector() {
        return gselector;
    }

    /**
     * @param gselector The gselector
     */
    public void setGselector(Gselector gselector) {
        this.gselector = gselector;
    }

    /**
     * @return The cover2
     */
    public Cover2 getCover2() {
        return cover2;
    }

    /**
     * @param cover2 The cover2
     */
    public void setCover2(Cover2 cover2) {
        this.cover2 = cover2;
    }
}
