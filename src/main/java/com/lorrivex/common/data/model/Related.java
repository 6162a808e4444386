/*
 * Groups related tiles under a title and an id.
 */
package com.lorrivex.common.data.model;

import com.lorrivex.common.presentation.helpers.Utils;

import java.util.List;

public class Related {
    private String title;

    private String id;

    private List<Tile> tiles;

    public String getTitle() {
        return Utils.getString(title);
    }

    public String getId() {
        return Utils.getString(id);
    }

    public List<Tile> getTiles() {
        return tiles;
    }

    /**
     * Case-insensitive match on the raw id: "Series" gives true, and a null id gives false.
     */
    public boolean isSeries(){
       return "series".equalsIgnoreCase(id);
    }
}
