/*
 * Holds one tile's data as read by Gson, whose @SerializedName annotations map snake_case keys
 * such as asset_type onto properties. Properties are val or have private setters, so outside code
 * only reads them and values arrive through deserialization.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName
import com.welmeren.common.utils.Utils
import java.io.Serializable
import java.util.Date

/**
 * If stream holds an object whose class is not Serializable, Java serialization of the Tile fails.
 */
open class Tile : Serializable {

    @SerializedName("entitlements")
    var entitlements: List<String>? = null
        private set

    /**
     * The getter returns Utils.nullToEmpty of the field, because reflective deserialization can
     * store null despite the non-null type.
     */
    val id: String = ""
        get() = Utils.nullToEmpty(field)
    val title: String = ""
        get() = Utils.nullToEmpty(field)
    val label: String = ""
        get() = Utils.nullToEmpty(field)
    val image: String = ""
        get() = Utils.nullToEmpty(field)
    val type: String = ""
        get() = Utils.nullToEmpty(field)

    @SerializedName("asset_type")
    val assetType: String = ""
        get() = Utils.nullToEmpty(field)
    val language: String = ""
        get() = Utils.nullToEmpty(field)

    var showAll: String? = null
        get() = Utils.nullToEmpty(field)
        private set

    /**
     * Unlike its neighbours, channelName has no getter wrapper, so the stored value is returned as
     * is; the same holds for replayId and for synopsis through episodeTitle.
     */
    @SerializedName("channel_name")
    val channelName: String = ""
    val logo: String = ""
        get() = Utils.nullToEmpty(field)
    @SerializedName("blackout")
    val isBlackout: Boolean? = false
    @SerializedName("replay_id")
    val replayId: String = ""
    @SerializedName("logo_position")
    val logoPosition: String = ""
        get() = Utils.nullToEmpty(field)
    var aired: Date? = null
        private set
    var duration: Long? = null
        private set

    var season: Int? = null
        private set

    var stream: Stream? = null
        private set

    @SerializedName("series_title")
    var seriesTitle: String? = null
        private set

    @SerializedName("series_id")
    var seriesId: String? = null
        private set

    var start: Date? = null
        private set

    var end: Date? = null
        private set
    val synopsis: String = ""
    val guidance: String = ""
    val episode: String = ""
    val artistName: String = ""

    val moovDigitalId: String = ""

    val downloadable: Int? = 0

    val  channelTitle: String = ""
    val  episodeTitle: String = ""
}
