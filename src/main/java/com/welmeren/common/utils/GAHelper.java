package com.welmeren.common.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.welmeren.common.data.models.api.models.AnalyticsV2;

import java.util.Map;

/**
 * Turns analytics payloads into analytics event parameters.
 */
public class GAHelper {

    /**
     * One parameter per field the payload carries, under its wire name (asset_id, series_name...).
     */
    public static Bundle buildBundle(AnalyticsV2 analytics) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(analytics).getAsJsonObject().entrySet()) {
            bundle.putString(field.getKey(), field.getValue().getAsString());
        }
        return bundle;
    }
}
