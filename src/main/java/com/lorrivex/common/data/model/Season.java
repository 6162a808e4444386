/*
 * Holds a season title and its tiles; the title passes through Utils.getString.
 */
package com.lorrivex.common.data.model;

import com.lorrivex.common.presentation.helpers.Utils;

import java.util.List;

public class Season {
    private String title;
    private List<Tile> tiles;

    public String getTitle() {
        return Utils.getString(title);
    }

    public List<Tile> getTiles() {
        return tiles;
    }
}
