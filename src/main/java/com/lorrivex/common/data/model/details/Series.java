/*
 * Extends BaseDetails with a category string and a list of seasons. The category is read through
 * Utils.getString, while the seasons list is returned as stored and is null if never filled.
 */
package com.lorrivex.common.data.model.details;

import com.lorrivex.common.data.model.Season;
import com.lorrivex.common.presentation.helpers.Utils;

import java.util.List;

public class Series extends BaseDetails {
    private String category;
    private List<Season> seasons;

    public String getCategory() {
        return Utils.getString(category);
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    @Override
    public String toString() {
        // Uses getCategory rather than the field, so the text shows the Utils.getString result.
        return super.toString() + " \ncategory : " + getCategory();
    }
}
