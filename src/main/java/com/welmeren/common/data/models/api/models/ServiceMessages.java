/*
 * Carries per-platform service message strings from the messages key. The fire TV, android TV and
 * android variants are held in the inner Messages class. Parcelable support comes from
 * describeContents, writeToParcel, a Parcel constructor and CREATOR.
 */
package com.welmeren.common.data.models.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceMessages  implements Parcelable {

    @SerializedName("messages")
    Messages messages;

    public Messages getMessages() {
        return messages;
    }

    protected ServiceMessages(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcelable requires this public static CREATOR; it builds instances through the protected
     * Parcel constructor and allocates arrays of the requested size.
     */
    public static final Creator<ServiceMessages> CREATOR = new Creator<ServiceMessages>() {
        @Override
        public ServiceMessages createFromParcel(Parcel in) {
            return new ServiceMessages(in);
        }

        @Override
        public ServiceMessages[] newArray(int size) {
            return new ServiceMessages[size];
        }
    };

    /**
     * Non-static inner class, so each instance belongs to an enclosing ServiceMessages. Its
     * getters return raw strings, which are null when a platform key is missing.
     */
    public class Messages{

        @SerializedName("amazon_fire_tv")
        String messageFireTv;

        @SerializedName("android_tv")
        String messageAndroidTv;

        @SerializedName("android")
        String messageAndroid;

        public String getMessageAndroid() {
            return messageAndroid;
        }

        public String getMessageAndroidTv() {
            return messageAndroidTv;
        }

        public String getMessageFireTv() {
            return messageFireTv;
        }


    }
}
