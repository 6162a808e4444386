package com.welmeren.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.StringsApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the app's resources. User-facing texts come from the stored answer of the localisation
 * service (sentence key = resource name) when it has one for the string, else from the resources.
 */
public class ResourceProvider {

    private final Context context;
    private final SharedPrefDataSource sharedPrefDataSource;
    private Map<String, String> localizedStrings;

    public ResourceProvider(Context context, SharedPrefDataSource sharedPrefDataSource) {
        this.context = context;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    public float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * The server's translation of the string, or the resource's own text when the stored answer
     * has none (or an empty one) for its name.
     */
    public String getLocalizedString(int resId) {
        String localized = getLocalizedStrings().get(context.getResources().getResourceEntryName(resId));
        return TextUtils.isEmpty(localized) ? getString(resId) : localized;
    }

    public String getFormattedString(int resId, Object... args) {
        return String.format(getLocalizedString(resId), args);
    }

    /**
     * The server's translation for key, or defaultValue when it has none.
     */
    public String getLocalizedOrDefault(String defaultValue, String key) {
        String localized = key == null ? null : getLocalizedStrings().get(key);
        return TextUtils.isEmpty(localized) ? defaultValue : localized;
    }

    /**
     * Drops the translations read so far; the next lookup reads the stored answer again.
     */
    public synchronized void clearCache() {
        localizedStrings = null;
    }

    private synchronized Map<String, String> getLocalizedStrings() {
        if (localizedStrings == null) {
            localizedStrings = new HashMap<>();
            StringsApiResponse response = sharedPrefDataSource.getStringsApiResponse();
            if (response != null && response.getStringList() != null) {
                for (StringsApiResponse.StringResponsePair pair : response.getStringList()) {
                    localizedStrings.put(pair.getKey(), pair.getValue());
                }
            }
        }
        return localizedStrings;
    }
}
