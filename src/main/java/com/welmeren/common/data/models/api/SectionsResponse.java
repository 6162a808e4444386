/*
 * Content sections plus service messages, generic over the tile subtype T so that sections keep
 * their concrete tile class.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.models.api.models.Tile;

import java.util.List;

public class SectionsResponse<T extends Tile> {

    private List<Section<T>> sections;
    /**
     * Read from the JSON key service_messages. Both getters return their fields as stored, so
     * either may be null.
     */
    @SerializedName("service_messages")
    private ServiceMessages serviceMessages;

    public ServiceMessages getServiceMessages() {
        return serviceMessages;
    }

    public List<Section<T>> getSections() {
        return sections;
    }

}
