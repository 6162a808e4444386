/*
 * Gson model for the same six cover sizes as Cover, but read from JSON keys that carry a cover
 * prefix, such as "cover200", so each key matches its field name. Getters and setters only copy
 * the field, and a size missing from the JSON leaves its field null.
 */
package com.welmeren.common.data.models.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cover2 {

    /**
     * Changing a serialized name here silently stops that size from being filled, since Gson skips
     * JSON keys that match no field.
     */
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

    public String getCover30() {
        return cover30;
    }

    public void setCover30(String cover30) {
        this.cover30 = cover30;
    }

    public String getCover60() {
        return cover60;
    }

    public void setCover60(String cover60) {
        this.cover60 = cover60;
    }

    public String getCover100() {
        return cover100;
    }

    public void setCover100(String cover100) {
        this.cover100 = cover100;
    }

    public String getCover200() {
        return cover200;
    }

    public void setCover200(String cover200) {
        this.cover200 = cover200;
    }

    public String getCover400() {
        return cover400;
    }

    public void setCover400(String cover400) {
        this.cover400 = cover400;
    }

    public String getCover600() {
        return cover600;
    }

    public void setCover600(String cover600) {
        this.cover600 = cover600;
    }

}
