/*
 * Tile kinds, each with the string it is matched against. The strings mix lower and upper case,
 * and LIVE_EVENT matches "EVENT" rather than its own name.
 */
package com.welmeren.common.data.mappers.enums;

import java.io.Serializable;

public enum TileType implements Serializable {
    VOD("show"),
    SERIES("series"),
    AUDIO("audio"),
    LIVE("LIVE"),
    REPLAY("REPLAY"),
    PROGRAMME("PROGRAMME"),
    EPG_UPCOMING("EPG_UPCOMING"),
    RADIO("RADIO"),
    SHOW_ALL("SHOW_ALL"),
    LIVE_EVENT("EVENT"),
    HYPERLINK("hyperlink"),
    UNKNOWN("UNKNOWN");

    private String displayName;

    TileType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Matching ignores case. Null or unmatched text returns VOD, not UNKNOWN, so UNKNOWN comes
     * back only for the text "unknown".
     */
    public static TileType fromString(String text) {
        TileType[] tileTypes = TileType.values();
        for (TileType type : tileTypes) {
            if (type.displayName.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return TileType.VOD;
    }
}
