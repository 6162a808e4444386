/*
 * Carries a live event's display strings as a Parcelable so it can be written into and restored
 * from a Parcel. It is built either from up to nine nullable strings or from a
 * LiveEventItemUiModel. writeToParcel and CREATOR must handle the same nine fields in the same
 * order, because a Parcel is read back by position.
 */
package com.welmeren.common.data.models.base

import android.os.Parcel
import android.os.Parcelable

import com.welmeren.common.presentation.models.LiveEventItemUiModel

class LiveEventPayload : Parcelable {
    val id: String?
    val image: String?
    val title: String?
    val subtitle: String?
    val description: String?
    val localisedDate: String?
    val localisedTime: String?
    val venue: String?
    val state: String?

    @JvmOverloads
    constructor(
        id: String? = null,
        image: String? = null,
        title: String? = null,
        subtitle: String? = null,
        description: String? = null,
        localisedDate: String? = null,
        localisedTime: String? = null,
        venue: String? = null,
        state: String? = null
    ) {
        // Every parameter defaults to null, so the no-argument call gives an all-null payload, and
        // JvmOverloads gives Java callers the same shortened overloads.
        this.id = id
        this.image = image
        this.title = title
        this.subtitle = subtitle
        this.description = description
        this.localisedDate = localisedDate
        this.localisedTime = localisedTime
        this.venue = venue
        this.state = state
    }

    /**
     * Fills each field from a property of the UI model; state stays null when the model's status
     * is null.
     */
    constructor(liveEventItemUiModel: LiveEventItemUiModel) {
        id = liveEventItemUiModel.id
        image = liveEventItemUiModel.category
        title = liveEventItemUiModel.title
        subtitle = liveEventItemUiModel.subtitle
        description = liveEventItemUiModel.description
        localisedDate = liveEventItemUiModel.ctaUrl
        localisedTime = liveEventItemUiModel.errorMessage
        venue = liveEventItemUiModel.imageUrl
        state = liveEventItemUiModel.status?.state
    }

    /**
     * Zero means the payload holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any null field is written as a null string, and the order here must match the reads in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(localisedDate)
        dest.writeString(localisedTime)
        dest.writeString(venue)
        dest.writeString(state)
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<LiveEventPayload> {
        override fun createFromParcel(parcel: Parcel): LiveEventPayload {
            // The nine reads map onto the primary constructor positionally, id first through state
            // last.
            return LiveEventPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Array slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<LiveEventPayload?> {
            return arrayOfNulls(size)
        }
    }
}
