/*
 * Holds one TV guide programme entry and carries it between Android components as a Parcelable. It
 * can be filled from JSON using the Gson field names, from a tile UI model, or built as an off-air
 * placeholder. Its time checks convert start and end to UTC before comparing them with the current
 * instant or a given one, and compareTo lets a programme be compared with a single DateTime.
 * writeToParcel and CREATOR must handle the same fields in the same order, because a Parcel stores
 * no field names.
 */
package com.welmeren.common.data.models.tvguide

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.welmeren.common.presentation.models.TileItemUiModel

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class Programme(
    var requestBody: String? = null,
    @SerializedName("id")
    override var id: String = "",
    var category: String? = null,
    var channelId: Int = 0,
    var title: String? = null,
    var subtitle: String? = null,
    var end: DateTime? = null,
    var start: DateTime? = null,
    var thumbnail: String? = null,
    var synopsis: String? = null,

    private var logoJVM: Logo? = null,
    override var channel: Channel? = null,


    @SerializedName("blackout")
    var isBlackout: Boolean = false,

    private var providerProgrammeId: String? = null,

    @SerializedName("recordable")
    var isRecordable: Boolean = false,

    @SerializedName("series_id")
    private var seriesId: String? = null,

    @SerializedName("series_title")
    private var seriesTitle: String? = null,

    @SerializedName("season_number")
    private var season: Int? = null,

    @SerializedName("episode_number")
    private var episode: Int? = null,

    var isRecorded: Boolean = false,

    var tileItemUiModel: TileItemUiModel? = null

) : Comparable<DateTime>, Show() {


    /**
     * This is declared in the class body rather than in the constructor, so the data-class equals,
     * hashCode, toString and copy leave it out, and CREATOR has to set it separately after
     * construction.
     */
    var entitlements: List<String>? = null
    override val isShow: Boolean
        get() = true
    override val isChannel: Boolean
        get() = false
    override val isRecording: Boolean
        get() = false
    override val isCatchup: Boolean
        get() = false

    override val show: Programme
        get() = this


    /**
     * Copies the tile's values onto a default-built programme. Fields the tile does not supply,
     * such as channelId, category and channel, keep their defaults of 0 and null.
     */
    constructor(showUiModel: TileItemUiModel) : this() {
        id = showUiModel.id()
        title = showUiModel.title()
        start = showUiModel.endDate()
        end = showUiModel.expiryDate()
        thumbnail = showUiModel.thumbnail()
        synopsis = showUiModel.synopsis()
        entitlements = showUiModel.entitlements()
        tileItemUiModel = showUiModel
        isBlackout = showUiModel.isBlackout()
    }


    /**
     * Only the channel's id is kept, converted with toInt, and the channel property itself stays
     * null.
     */
    constructor(
        channel: Channel,
        startTime: DateTime,
        endTime: DateTime,
        title: String
    ) : this(
        channelId = channel.id.toInt(),
        title = title,
        end = endTime,
        start = startTime

    )

    companion object {
        // Builds a placeholder that fills a gap in a channel's schedule, leaving thumbnail,
        // synopsis and every flag at their defaults.
        fun createOffAirProgramme(
            channel: Channel,
            startTime: DateTime,
            endTime: DateTime,
            title: String
        ): Programme {
            return Programme(channel, startTime, endTime, title)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Programme> = object : Parcelable.Creator<Programme> {
            // Reads the fields in exactly the order writeToParcel writes them, including end
            // before start. Each nullable object or number is preceded by an int flag, where 0
            // means null.
            override fun createFromParcel(source: Parcel) = Programme(
                requestBody = source.readString(),
                id = source.readString()!!,
                category = source.readString(),
                channelId = source.readInt(),
                title = source.readString(),
                subtitle = source.readString(),
                end = source.readSerializable() as DateTime?,
                start = source.readSerializable() as DateTime?,
                thumbnail = source.readString(),
                synopsis = source.readString(),
                logoJVM = if (source.readInt() != 0) Logo.CREATOR.createFromParcel(source) else null,
                channel = if (source.readInt() != 0) Channel.CREATOR.createFromParcel(source) else null,
                isBlackout = source.readInt() != 0,
                providerProgrammeId = source.readString(),
                isRecordable = source.readInt() != 0,
                seriesId = source.readString(),
                seriesTitle = source.readString(),
                season = if (source.readInt() == 0) null else source.readInt(),
                episode = if (source.readInt() == 0) null else source.readInt(),
                isRecorded = source.readInt() != 0,
                tileItemUiModel = source.readParcelable<TileItemUiModel>(
                    Programme::class.java.classLoader
                )
            ).apply { entitlements = source.createStringArrayList() }

            override fun newArray(size: Int): Array<Programme?> = arrayOfNulls(size)
        }
    }

    fun setLogo(logoJVM: Logo?) {
        this.logoJVM = logoJVM
    }

    /**
     * Passes the time elapsed since start and the total length, both as float milliseconds, to
     * TvGuideUtils.normalize, then multiplies by 100 and truncates toward zero with toInt.
     */
    fun progressPercentage(): Int {
        val start = startInMillis().toFloat()
        val end = endInMillis().toFloat()
        val now = DateTime.now()
        return (TvGuideUtils.normalize(now.millis - start, end - start) * 100).toInt()
    }

    val duration: Long
        get() {
            return endInMillis() - startInMillis()
        }

    fun isLive(): Boolean {
        // Uses UTC so the value matches the UTC-converted start and end that isInAirAt compares
        // against.
        val now = DateTime.now(DateTimeZone.UTC)
        return isInAirAt(now)
    }

    fun isFinished(): Boolean {
        return endDateTimeUTC().isBefore(DateTime.now(DateTimeZone.UTC))
    }

    override fun id(): String {
        return id
    }

    override fun channelId(): Int {
        return channelId
    }

    override fun title(): String? {
        return title
    }

    override fun subtitle(): String? {
        return subtitle
    }

    override fun category(): String? {
        return category
    }

    override fun start(): DateTime? {
        return start
    }

    override fun end(): DateTime? {
        return end
    }

    override fun thumbnail(): String? {
        return thumbnail
    }

    fun synopsis(): String? {
        return synopsis
    }

    fun providerProgrammeId(): String? {
        return providerProgrammeId
    }

    fun seriesId(): String? {
        return seriesId
    }

    fun seriesTitle(): String? {
        return seriesTitle
    }

    override fun season(): Int? {
        return season
    }

    override fun episode(): Int? {
        return episode
    }

    fun channel(): Channel? {
        return channel
    }

    override fun showDescription(): String? {
        return synopsis()
    }

    private fun endDateTimeUTC(): DateTime {
        return endDateTime().withZone(DateTimeZone.UTC)
    }

    private fun startDateTimeUTC(): DateTime {
        return startDateTime().withZone(DateTimeZone.UTC)
    }

    /**
     * Returns -1 when the programme ended before other, 1 when it starts after other, and 0
     * otherwise. For a 10:00–11:00 UTC programme this gives -1 for 11:30, 1 for 09:30, and 0 for
     * 10:30 or exactly 11:00, because isBefore and isAfter are strict.
     */
    override operator fun compareTo(other: DateTime): Int {
        return if (endDateTimeUTC().isBefore(other)) {
            -1
        } else if (startDateTimeUTC().isAfter(other)) {
            1
        } else {
            0
        }
    }

    private fun isInAirAt(date: DateTime): Boolean {
        // Both boundaries count as on air, so this is true at exactly the start or exactly the
        // end. The equality checks use DateTime equals, which compares the chronology and zone as
        // well as the millis, so date must be in UTC for those checks to match.
        return (startDateTimeUTC().isBefore(date) && endDateTimeUTC().isAfter(date)) || startDateTimeUTC() == date || endDateTimeUTC() == date
    }

    override fun getAirAt(): DateTime? {
        return startDateTime()
    }

    override fun getAvailableUntil(): DateTime? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order defines the Parcel layout that CREATOR reads, so adding or moving a field needs
     * the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestBody)
        dest.writeString(id)
        dest.writeString(category)
        dest.writeInt(channelId)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeSerializable(end)
        dest.writeSerializable(start)
        dest.writeString(thumbnail)
        dest.writeString(synopsis)
        // Nested objects and nullable ints are written with a 1 or 0 presence flag first, which
        // tells CREATOR whether a value follows.
        if (logoJVM != null) {
            dest.writeInt(1)
            logoJVM!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (channel != null) {
            dest.writeInt(1)
            channel!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isBlackout) 1 else 0)
        dest.writeString(providerProgrammeId)
        dest.writeInt(if (isRecordable) 1 else 0)
        dest.writeString(seriesId)
        dest.writeString(seriesTitle)
        if (season != null) {
            dest.writeInt(1)
            dest.writeInt(season!!)
        } else {
            dest.writeInt(0)
        }
        if (episode != null) {
            dest.writeInt(1)
            dest.writeInt(episode!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isRecorded) 1 else 0)
        // The caller's flags are passed to the nested model, whereas logo and channel are written
        // with 0.
        dest.writeParcelable(tileItemUiModel, flags)
        dest.writeStringList(entitlements)
    }
}
