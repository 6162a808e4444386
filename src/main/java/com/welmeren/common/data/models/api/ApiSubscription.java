/*
 * Subscription record holding provider, product name, entitlement name and a validity value. It is
 * read from JSON or built directly through the constructor.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.utils.Utils;

public class ApiSubscription {

    @SerializedName("provider")
    private String provider;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("entitlement_name")
    private String entitlementName;

    /**
     * Kept as the raw string from the API, with no date parsing here.
     */
    @SerializedName("valid_until")
    private String validUntil;

    public ApiSubscription(String provider, String productName, String entitlementName, String validUntil) {
        this.provider = provider;
        this.productName = productName;
        this.entitlementName = entitlementName;
        this.validUntil = validUntil;
    }

    /**
     * Each getter passes its field through Utils.nullToEmpty rather than returning it directly.
     */
    public String getProvider() {
        return Utils.nullToEmpty(provider);
    }

    public String getProductName() {
        return Utils.nullToEmpty(productName);
    }

    public String getEntitlementName() {
        return Utils.nullToEmpty(entitlementName);
    }

    public String getValidUntil() {
        return Utils.nullToEmpty(validUntil);
    }
}
