/*
 * Gson model holding cover image strings at six sizes, each read from a JSON property named by the
 * bare number, such as "200". @Expose marks every field for both serialisation and deserialisation
 * when Gson is configured to require that annotation.
 */
package com.welmeren.common.data.models.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cover {

    /**
     * Unlike Cover2, the JSON keys here are numbers alone; a size absent from the JSON leaves its
     * field null.
     */
    @SerializedName("30")
    @Expose
    private String cover30;
    @SerializedName("60")
    @Expose
    private String cover60;
    @SerializedName("100")
    @Expose
    private String cover100;
    @SerializedName("200")
    @Expose
    private String cover200;
    @SerializedName("400")
    @Expose
    private String cover400;
    @SerializedName("600")
    @Expose
    private String cover600;

    public String get30() {
        return cover30;
    }

    public void set30(String cover30) {
        this.cover30 = cover30;
    }

    public String get60() {
        return cover60;
    }

    public void set60(String cover60) {
        this.cover60 = cover60;
    }

    public String get100() {
        return cover100;
    }

    public void set100(String cover100) {
        this.cover100 = cover100;
    }

    public String get200() {
        return cover200;
    }

    public void set200(String cover200) {
        this.cover200 = cover200;
    }

    public String get400() {
        return cover400;
    }

    public void set400(String cover400) {
        this.cover400 = cover400;
    }

    public String get600() {
        return cover600;
    }

    public void set600(String cover600) {
        this.cover600 = cover600;
    }

}
