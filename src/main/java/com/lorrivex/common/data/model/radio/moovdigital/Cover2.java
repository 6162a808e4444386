package com.lorrivex.common.data.model.radio.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the same six slots as Cover, but under keys "cover30" to "cover600", which are legal
 * identifiers, so field names match keys here. CurrentSongMetaData holds one of each, in cover and
 * cover2.
 */
public class Cover2 {

    @SerializedName("cover30")
    @Expose
    private String cover30;
    @SerializedName("cover60")
    @Expose
    private String cover60;
    @SerializedName("cover100")
    @Expose
    private String cover100;
    @SerializedName("cover200")
    @Expose
    private String cover200;
    @SerializedName("cover400")
    @Expose
    private String cover400;
    @SerializedName("cover600")
    @Expose
    private String cover600;

    /**
     * @return The cover30
     */
    public String getCover30() {
        return cover30;
    }

    /**
     * @param cover30 The cover30
     */
    public void setCover30(String cover30) {
        this.cover30 = cover30;
    }

    /**
     * @return The cover60
     */
    public String getCover60() {
        return cover60;
    }

    /**
     * @param cover60 The cover60
     */
    public void setCover60(String cover60) {
        this.cover60 = cover60;
    }

    /**
     * @return The cover100
     */
    public String getCover100() {
        return cover100;
    }

    /**
     * @param cover100 The cover100
     */
    public void setCover100(String cover100) {
        this.cover100 = cover100;
    }

    /**
     * @return The cover200
     */
    public String getCover200() {
        return cover200;
    }

    /**
     * @param cover200 The cover200
     */
    public void setCover200(String cover200) {
        this.cover200 = cover200;
    }

    /**
     * @return The cover400
     */
    public String getCover400() {
        return cover400;
    }

    /**
     * @param cover400 The cover400
     */
    public void setCover400(String cover400) {
        this.cover400 = cover400;
    }

    /**
     * @return The cover600
     */
    public String getCover600() {
        return cover600;
    }

    /**
     * @param cover600 The cover600
     */
    public void setCover600(String cover600) {
        this.cover600 = cover600;
    }

}
