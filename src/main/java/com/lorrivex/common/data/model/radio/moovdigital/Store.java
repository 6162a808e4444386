package com.lorrivex.common.data.model.radio.moovdigital;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * CurrentSongMetaData keeps its own buy and listen strings rather than a Store.
 */
public class Store {

    @SerializedName("listen")
    @Expose
    private String listen;
    /**
     * The Java name differs from the snake_case key "store_type", and the annotation is what links
     * them.
     */
    @SerializedName("store_type")
    @Expose
    private String storeType;
    @SerializedName("buy")
    @Expose
    private String buy;
    /**
     * The same holds for appUrl and "app_url"; under Gson's default naming policy, dropping the
     * annotation means the value is never read.
     */
    @SerializedName("app_url")
    @Expose
    private String appUrl;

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
     * @return The storeType
     */
    public String getStoreType() {
        return storeType;
    }

    /**
     * @param storeType The store_type
     */
    public void setStoreType(String storeType) {
        this.storeType = storeType;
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
     * @return The appUrl
     */
    public String getAppUrl() {
        return appUrl;
    }

    /**
     * @param appUrl The app_url
     */
    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
