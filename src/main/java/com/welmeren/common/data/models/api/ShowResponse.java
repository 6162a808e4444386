/*
 * API payload for a single show: the Show, the Series it belongs to, and related sections read
 * from the JSON key "related". ShowMapper treats the Series as optional.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Series;
import com.welmeren.common.data.models.api.models.Show;
import com.welmeren.common.data.models.api.models.Tile;

import java.util.List;

public class ShowResponse {
    private Show show;
    private Series series;
    @SerializedName("related")
    private List<Section<Tile>> sections;

    public Show getShow() {
        return show;
    }

    public Series getSeries() {
        return series;
    }

    public List<Section<Tile>> getSections() {
        return sections;
    }
}
