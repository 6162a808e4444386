/*
 * Holds six cover strings keyed by the size labels "30" to "600". These keys cannot be Java
 * identifiers, so each field carries an underscore prefix and a Gson @SerializedName that maps the
 * digit key. @Expose marks every field for inclusion when Gson is configured to handle only
 * exposed fields.
 */
package com.lorrivex.common.data.model.radio.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cover {

    /**
     * Without this mapping Gson would look for the key "_30" and miss the "30" in the data.
     */
    @SerializedName("30")
    @Expose
    private String _30;
    @SerializedName("60")
    @Expose
    private String _60;
    @SerializedName("100")
    @Expose
    private String _100;
    @SerializedName("200")
    @Expose
    private String _200;
    @SerializedName("400")
    @Expose
    private String _400;
    @SerializedName("600")
    @Expose
    private String _600;

    /**
     * @return The _30
     */
    public String get30() {
        return _30;
    }

    /**
     * @param _30 The 30
     */
    public void set30(String _30) {
        // The setters allow one size to be filled or replaced after parsing without touching the
        // others.
        this._30 = _30;
    }

    /**
     * @return The _60
     */
    public String get60() {
        return _60;
    }

    /**
     * @param _60 The 60
     */
    public void set60(String _60) {
        this._60 = _60;
    }

    /**
     * @return The _100
     */
    public String get100() {
        return _100;
    }

    /**
     * @param _100 The 100
     */
    public void set100(String _100) {
        this._100 = _100;
    }

    /**
     * @return The _200
     */
    public String get200() {
        return _200;
    }

    /**
     * @param _200 The 200
     */
    public void set200(String _200) {
        this._200 = _200;
    }

    /**
     * @return The _400
     */
    public String get400() {
        return _400;
    }

    /**
     * @param _400 The 400
     */
    public void set400(String _400) {
        this._400 = _400;
    }

    /**
     * @return The _600
     */
    public String get600() {
        // Each getter returns its field unchanged, so a size absent from the data comes back null.
        return _600;
    }

    /**
     * @param _600 The 600
     */
    public void set600(String _600) {
        this._600 = _600;
    }

}
