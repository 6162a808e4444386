/*
 * Carries one live channel entry (channel, episode, series and a blackout flag) so it can pass
 * between Android components as a Parcel. The Parcel constructor and writeToParcel must handle
 * fields in the same order, because a Parcel is read back sequentially. CREATOR is what Android
 * uses to rebuild instances. Getters pass strings through Utils.getString, while toString prints
 * the raw fields.
 */
package com.lorrivex.common.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrivex.common.presentation.helpers.Utils;

import timber.log.Timber;

public class Live implements Parcelable {

    private String channelTitle;
    private String channelId;
    private String channelLogo;

    private String episodeTitle;
    private String episodeImage;
    private String episodeStart;
    private String episodeEnd;
    private String episodeId;
    private Boolean blackout;
    private String seriesId;
    private String seriesTitle;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A new field must go at the same
     * position in both methods, or every later field is read shifted.
     */
    protected Live(Parcel in) {
        channelTitle = in.readString();
        channelId = in.readString();
        channelLogo = in.readString();
        episodeTitle = in.readString();
        episodeImage = in.readString();
        episodeStart = in.readString();
        episodeEnd = in.readString();
        episodeId = in.readString();
        // blackout is a nullable Boolean, so it goes through readValue/writeValue rather than a
        // primitive boolean. These methods write a type tag and allow null.
        blackout = (Boolean) in.readValue(Boolean.class.getClassLoader());
        seriesId = in.readString();
        seriesTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelTitle);
        dest.writeString(channelId);
        dest.writeString(channelLogo);
        dest.writeString(episodeTitle);
        dest.writeString(episodeImage);
        dest.writeString(episodeStart);
        dest.writeString(episodeEnd);
        dest.writeString(episodeId);
        dest.writeValue(blackout);
        dest.writeString(seriesId);
        dest.writeString(seriesTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<Live> CREATOR = new Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel in) {
            Timber.d("createFromParcel");
            return new Live(in);
        }

        @Override
        public Live[] newArray(int size) {
            Timber.d("newArray");
            return new Live[size];
        }
    };

    public String getChannelTitle() {
        return Utils.getString(channelTitle);
    }

    public String getChannelId() {
        return Utils.getString(channelId);
    }

    public String getChannelLogo() {
        return Utils.getString(channelLogo);
    }

    public String getEpisodeTitle() {
        return Utils.getString(episodeTitle);
    }

    public String getEpisodeImage() {
        return Utils.getString(episodeImage);
    }

    public String getEpisodeStart() {
        return Utils.getString(episodeStart);
    }

    public String getEpisodeEnd() {
        return Utils.getString(episodeEnd);
    }

    /**
     * Returned raw, unlike the string getters, so it may be null.
     */
    public Boolean getBlackout() {
        return blackout;
    }

    public String getEpisodeId() {
        return Utils.getString(episodeId);
    }

    public String getSeriesId() {
        return Utils.getString(seriesId);
    }

    public String getSeriesTitle() {
        return Utils.getString(seriesTitle);
    }

    /**
     * Uses the raw fields rather than the getters, so absent values print as null.
     */
    @Override
    public String toString() {
        return "ChannelTitle : " + channelTitle +
               " \nChannelId : " + channelId +
               " \nchannelLogo : " + channelLogo +
               " \nepisodeTitle : " + episodeTitle +
               " \nepisodeImage : " + episodeImage +
               " \nepisodeStart : " + episodeStart +
               " \nepisodeEnd : " + episodeEnd +
               " \nblackout : " + blackout +
               " \nepisodeId : " + episodeId +
               " \nseriesId : " + seriesId +
               " \nseriesTitle : " + seriesTitle;

    }
}
