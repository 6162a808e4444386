/*
 * Holds five nullable logo variant strings that Gson fills from JSON and that pass through a
 * Parcel; createFromParcel must read them in the same order writeToParcel writes them.
 */
package com.welmeren.common.data.models.tvguide

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills compositeGreyscale from the JSON key composite-greyscale, because a hyphen can't
 * appear in a Kotlin name.
 */
data class Logo(val colour: String?, val inverted: String?, val greyscale: String?, val composite: String?,
                @SerializedName("composite-greyscale")
                val compositeGreyscale: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Logo?> = object: Parcelable.Creator<Logo?> {
            // Reads are positional, so adding or reordering a field needs the same change in
            // writeToParcel.
            override fun createFromParcel(source: Parcel): Logo = Logo(
                    source.readString(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<Logo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Null fields are written as null strings and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.colour)
        parcel.writeString(this.inverted)
        parcel.writeString(this.greyscale)
        parcel.writeString(this.composite)
        parcel.writeString(this.compositeGreyscale)
    }

}
