/*
 * Holds one season's tile list, title, display type and type. Only getTitle passes through
 * Utils.nullToEmpty, so the other getters may return null.
 */
package com.welmeren.common.data.models.api.models;

import com.welmeren.common.utils.Utils;

import java.util.List;

public class Season {

    public List<Tile> getTiles() {
        return tiles;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getType() {
        return type;
    }

    private List<Tile> tiles;
    private String title;
    private String displayType;
    private String type;

    public String getTitle() {
        return Utils.nullToEmpty(title);
    }
}
