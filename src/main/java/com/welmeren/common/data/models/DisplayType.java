/*
 * Layout types for section rows and grids, each keyed by its API string. A static map is filled
 * once from values(), so lookup from that string is a single hash access.
 */
package com.welmeren.common.data.models;

import java.util.HashMap;
import java.util.Map;

public enum DisplayType {
    CAROUSEL("carousel"),
    LARGE_ROW("large_row"),
    LARGE_ROW_2x3("large_row2:3"),
    SMALL_ROW("small_row"),
    SMALL_ROW_2x3("small_row2:3"),
    LARGE_GRID("large_grid"),
    LARGE_GRID_2x3("large_grid2:3"),
    SMALL_GRID("small_grid"),
    SMALL_GRID_2x3("small_grid2:3"),
    CHANNEL("channel"),
    PORTRAIT2X3("portrait2x3"),
    RESUME_PLAY("resume_play");


    /**
     * Filled by the static block below, keyed by the exact, case-sensitive API strings.
     */
    private static final Map<String, DisplayType> lookup = new HashMap<>();

    static {
        DisplayType[] displayTypes = DisplayType.values();
        for (DisplayType type : displayTypes) {
            lookup.put(type.getDisplayType(), type);
        }
    }

    private String displayType;

    DisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getDisplayType() {
        return displayType;
    }

    /**
     * A null or unmatched string returns LARGE_ROW, so "Carousel" with a capital letter also gives
     * LARGE_ROW.
     */
    public static DisplayType getByDisplayType(String displayType) {
        DisplayType type = lookup.get(displayType);
        return type == null ? LARGE_ROW : type;
    }
}
