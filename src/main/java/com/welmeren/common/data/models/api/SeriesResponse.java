/*
 * API payload for a series page: the Series itself plus related sections read from the JSON key
 * "related", which SeriesMapper turns into section models.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Series;
import com.welmeren.common.data.models.api.models.Tile;

import java.util.List;

public class SeriesResponse {

    private Series series;

    @SerializedName("related")
    private List<Section<Tile>> sections;

    public Series getSeries() {
        return series;
    }

    public List<Section<Tile>> getSections() {
        return sections;
    }
}
