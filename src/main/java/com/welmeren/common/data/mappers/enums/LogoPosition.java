/*
 * Maps the API's logo-position strings, such as "TopLeft", to enum constants, with UNKNOWN as the
 * fallback.
 */
package com.welmeren.common.data.mappers.enums;

import java.io.Serializable;

public enum LogoPosition implements Serializable {
    TOP_LEFT("TopLeft"),
    TOP_RIGHT("TopRight"),
    BOTTOM_LEFT("BottomLeft"),
    BOTTOM_RIGHT("BottomRight"),
    CENTER("Center"),
    UNKNOWN("UNKNOWN");

    private String mApi;

    LogoPosition(String apiId) {
        mApi = apiId;
    }

    /**
     * The match is case-sensitive, so "topleft" yields UNKNOWN, as do null and the literal
     * "UNKNOWN".
     */
    public static LogoPosition fromString(String api) {
        for (LogoPosition position : LogoPosition.values()) {
            if (position.mApi.equals(api)) {
                return position;
            }
        }
        return UNKNOWN;
    }
}
