/*
 * Maps an API label string to a ShowLabel, recognising "series_episode" and "unknown".
 */
package com.welmeren.common.data.mappers.enums;

public enum ShowLabel {
    SERIES_EPISODE("series_episode"),
    UNKNOWN("unknown");

    private final String mApiId;

    ShowLabel(String apiId) {
        mApiId = apiId;
    }

    /**
     * Matching ignores case. Null or any other label returns UNKNOWN.
     */
    public static ShowLabel fromString(String apiLabel) {

        for (ShowLabel type : ShowLabel.values()) {
            if (type.mApiId.equalsIgnoreCase(apiLabel)) {
                return type;
            }
        }

        return UNKNOWN;
    }

}
