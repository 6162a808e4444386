/*
 * Gson model of four strings read from the listen, store_type, buy and app_url keys; only
 * store_type and app_url differ from their Java field names. Getters and setters just copy the
 * fields.
 */
package com.welmeren.common.data.models.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Store {

    @SerializedName("listen")
    @Expose
    private String listen;
    /**
     * The snake-case JSON keys reach these camel-case fields only through these annotations.
     */
    @SerializedName("store_type")
    @Expose
    private String storeType;
    @SerializedName("buy")
    @Expose
    private String buy;
    @SerializedName("app_url")
    @Expose
    private String appUrl;

    public String getListen() {
        return listen;
    }

    public void setListen(String listen) {
        this.listen = listen;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

}
