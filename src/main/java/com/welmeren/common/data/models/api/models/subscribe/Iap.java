package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * One in-app product of the entitlement service, with the entitlement it grants.
 */
public class Iap {

    @SerializedName("entitlement")
    private Entitlement entitlement;

    public Entitlement getEntitlement() {
        return entitlement;
    }
}
