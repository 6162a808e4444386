/*
 * Holds a TV channel and its programme list, and finds the programme on at a given time, and the
 * one after it, by binary search against that time in UTC. The live and next indexes are
 * recomputed from the clock each time they are read. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, including a presence flag and a count before the
 * programmes, so the two must change together.
 */
package com.welmeren.common.data.models.tvguide

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Collections

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class Channel(
    val id: String,
    private val programmes: ArrayList<Programme>?,
    private val name: String? = null,
    val logo: String? = null,
    private val genre: String? = "",
    private val imageUri: String,
    private val entitlements: List<String>? = arrayListOf()
) : Parcelable {

    /**
     * Recomputed from the clock on every read, so two reads can differ if they fall on either side
     * of a programme boundary.
     */
    private val liveProgrammeIndex: Int
        get() = getLiveProgrammeIndex(dateTime = DateTime.now())

    private val nextProgrammeIndex: Int
        get() = getNextProgrammeIndex(dateTime = DateTime.now())

    fun programmeNext(): Programme? = getProgrammeAt(nextProgrammeIndex)

    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString() ?: "",
        if (parcel.readInt() != 0) {
            // A nonzero flag means writeToParcel wrote a count followed by that many programmes.
            val size = parcel.readInt()
            val programmes = ArrayList<Programme>(size)
            repeat(size) {
                programmes.add(Programme.CREATOR.createFromParcel(parcel) as Programme)
            }
            programmes
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.createStringArrayList()
    )

    fun id(): String = id

    fun programmes(): ArrayList<Programme>? = programmes

    fun name(): String? = name

    fun genre(): String? = genre

    fun getEntitlements(): List<String>? = entitlements

    private fun getProgrammeAt(index: Int): Programme? {
        // Negative binarySearch misses and a one-past-the-end next index both fall outside this
        // range and yield null.
        return if (index >= 0 && index < programmes!!.size)
            programmes.get(index)
        else
            null
    }

    fun getLiveProgrammeIndex(dateTime: DateTime): Int {
        // The programmes must be sorted in the order they compare against the key, and a miss
        // returns -(insertion point) - 1.
        val index = Collections.binarySearch(this.programmes, dateTime.withZone(DateTimeZone.UTC))
        return index
    }

    private fun getNextProgrammeIndex(dateTime: DateTime): Int {
        val index = getLiveProgrammeIndex(dateTime.withZone(DateTimeZone.UTC))
        // A miss of -3 means insertion point 2, so the next programme is at index 2, while a hit
        // at 4 gives 5.
        return if (index >= 0) index + 1 else -(index + 1)
    }

    @JvmOverloads
    fun programmeLiveNow(dateTime: DateTime = DateTime.now()): Programme? = getProgrammeAt(getLiveProgrammeIndex(dateTime))

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(id)
        // The flag lets the reader tell a null list from an empty one.
        parcel.writeInt(if (programmes != null) 1 else 0)
        programmes?.let {
            parcel.writeInt(it.size)
            for (p in it) {
                p.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(genre)
        parcel.writeString(imageUri)
        parcel.writeStringList(entitlements)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable mechanism looks
         * up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                return Channel(parcel)
            }

            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
