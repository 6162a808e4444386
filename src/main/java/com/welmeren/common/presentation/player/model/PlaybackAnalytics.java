/*
 * Carries eleven analytics strings for one playback item. Instances come only from the Builder,
 * which is filled field by field by callers, mapped from a server AnalyticsV2 block by from, or
 * refilled by CREATOR from a parcel. The private constructor passes every builder value through
 * Utils.nullToEmpty, and writeToParcel and createFromParcel walk the fields in one shared order.
 */
package com.welmeren.common.presentation.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.utils.Utils;

/**
 * The analytics labels of one playback item (Youbora's content fields), taken from the show's
 * AnalyticsV2 block or set through the Builder. Travels inside PlaybackItem's parcel.
 */
public class PlaybackAnalytics implements Parcelable {
    private final String assetId;
    private final String assetTitle;
    private final String showTitle;
    private final String seriesTitle;
    private final String assetType;
    private final String genre;
    private final String channel;
    private final String provider;
    private final String producer;
    private final String status;
    /**
     * Seven fields have getters; assetId, assetTitle, assetType and channel are only written to
     * the parcel.
     */
    private final String uvid;

    /**
     * Maps the server's analytics block: the programme name is the show title, the distributor
     * the content source.
     */
    public static PlaybackAnalytics from(AnalyticsV2 analytics) {
        // The block's episode title becomes the asset title and its production type the asset
        // type; channel has no source here and stays unset in the builder, so it holds whatever
        // nullToEmpty makes of null.
        return builder()
                .setAssetId(analytics.getAssetId())
                .setAssetTitle(analytics.getEpisodeTitle())
                .setShowTitle(analytics.getProgramName())
                .setSeriesTitle(analytics.getSeriesName())
                .setAssetType(analytics.getProductionType())
                .setGenre(analytics.getContentGenre())
                .setProvider(analytics.getDistributor())
                .setProducer(analytics.getContentProducer())
                .setStatus(analytics.getContentStatus())
                .setUvid(analytics.getContentUvid())
                .build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every field is normalized here, so instances read from a parcel and instances built by from
     * get the same handling of missing values.
     */
    private PlaybackAnalytics(Builder builder) {
        assetId = Utils.nullToEmpty(builder.assetId);
        assetTitle = Utils.nullToEmpty(builder.assetTitle);
        showTitle = Utils.nullToEmpty(builder.showTitle);
        seriesTitle = Utils.nullToEmpty(builder.seriesTitle);
        assetType = Utils.nullToEmpty(builder.assetType);
        genre = Utils.nullToEmpty(builder.genre);
        channel = Utils.nullToEmpty(builder.channel);
        provider = Utils.nullToEmpty(builder.provider);
        producer = Utils.nullToEmpty(builder.producer);
        status = Utils.nullToEmpty(builder.status);
        uvid = Utils.nullToEmpty(builder.uvid);
    }

    /**
     * getShowName and getContentSource return showTitle and provider under other names; the
     * remaining getters match their field names.
     */
    public String getShowName() {
        return showTitle;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getGenre() {
        return genre;
    }

    public String getContentSource() {
        return provider;
    }

    public String getProducer() {
        return producer;
    }

    public String getStatus() {
        return status;
    }

    public String getUvid() {
        return uvid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven strings in field order. createFromParcel reads them back in exactly this order,
        // so adding a field means one write here and one read at the same position there, or every
        // later value shifts into the wrong field.
        dest.writeString(assetId);
        dest.writeString(assetTitle);
        dest.writeString(showTitle);
        dest.writeString(seriesTitle);
        dest.writeString(assetType);
        dest.writeString(genre);
        dest.writeString(channel);
        dest.writeString(provider);
        dest.writeString(producer);
        dest.writeString(status);
        dest.writeString(uvid);
    }

    public static final Creator<PlaybackAnalytics> CREATOR = new Creator<PlaybackAnalytics>() {
        @Override
        public PlaybackAnalytics createFromParcel(Parcel source) {
            // Rebuilding through the Builder rather than the constructor gives read values the
            // same null normalization as new ones. Example: the third string read becomes
            // showTitle and the seventh becomes channel.
            return builder()
                    .setAssetId(source.readString())
                    .setAssetTitle(source.readString())
                    .setShowTitle(source.readString())
                    .setSeriesTitle(source.readString())
                    .setAssetType(source.readString())
                    .setGenre(source.readString())
                    .setChannel(source.readString())
                    .setProvider(source.readString())
                    .setProducer(source.readString())
                    .setStatus(source.readString())
                    .setUvid(source.readString())
                    .build();
        }

        @Override
        public PlaybackAnalytics[] newArray(int size) {
            return new PlaybackAnalytics[size];
        }
    };

    /**
     * Mutable collector of the eleven values; each setter returns the builder for chaining, and
     * unset fields stay null until the constructor normalizes them.
     */
    public static final class Builder {
        private String assetId;
        private String assetTitle;
        private String showTitle;
        private String seriesTitle;
        private String assetType;
        private String genre;
        private String channel;
        private String provider;
        private String producer;
        private String status;
        private String uvid;

        /**
         * Private, so builder() is the only way to get one.
         */
        private Builder() {
        }

        public Builder setAssetId(String val) {
            assetId = val;
            return this;
        }

        public Builder setAssetTitle(String val) {
            assetTitle = val;
            return this;
        }

        public Builder setShowTitle(String val) {
            showTitle = val;
            return this;
        }

        public Builder setSeriesTitle(String val) {
            seriesTitle = val;
            return this;
        }

        public Builder setAssetType(String val) {
            assetType = val;
            return this;
        }

        public Builder setGenre(String val) {
            genre = val;
            return this;
        }

        public Builder setChannel(String val) {
            channel = val;
            return this;
        }

        public Builder setProvider(String val) {
            provider = val;
            return this;
        }

        public Builder setProducer(String val) {
            producer = val;
            return this;
        }

        public Builder setStatus(String val) {
            status = val;
            return this;
        }

        public Builder setUvid(String val) {
            uvid = val;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several objects.
         */
        public PlaybackAnalytics build() {
            return new PlaybackAnalytics(this);
        }
    }
}
