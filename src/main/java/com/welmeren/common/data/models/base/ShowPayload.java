/*
 * Carries one show's display data between screens as a Parcelable. It is filled either by the
 * builder or by copying fields from one of three UI models, and unset text fields become empty
 * strings in most paths. writeToParcel and the Parcel constructor must write and read fields in
 * the same order. The tile type travels as an ordinal with -1 for null, and the channel type as a
 * name string with null for null.
 */
package com.welmeren.common.data.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowPayload implements Parcelable {
    private final String showId;
    private final String title;
    private final String subtitle;
    private final String localisedDate;
    private final String channelName;
    private final String localisedTime;
    private final String venue;
    private final String channelId;
    private final String sectionTitle;
    private final List<String> entitlements;
    /**
     * Not final because only the Parcel and tile-model constructors replace it; the builder and
     * the other constructors keep this empty list.
     */
    private ArrayList<TileItemUiModel> playNextList = new ArrayList<>();
    private final TileType tileType;

    private final ChannelType channelType;
    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates the typed
     * array.
     */
    public static final Parcelable.Creator<ShowPayload> CREATOR = new Parcelable.Creator<ShowPayload>() {
        @Override
        public ShowPayload createFromParcel(Parcel in) {
            return new ShowPayload(in);
        }

        @Override
        public ShowPayload[] newArray(int size) {
            return new ShowPayload[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, and swapping any two reads
     * shifts every later value. The tile type is restored from its ordinal, so TileType's constant
     * order must be the same on the writing and reading side; -1 maps back to null.
     */
    protected ShowPayload(Parcel in) {
        showId = in.readString();
        title = in.readString();
        subtitle = in.readString();
        localisedTime = in.readString();
        localisedDate = in.readString();
        venue = in.readString();
        int tileValue = in.readInt();
        tileType = tileValue == -1 ? null : TileType.values()[tileValue];
        entitlements = in.createStringArrayList();
        channelId = in.readString();
        // Needs TileItemUiModel's class loader so the list elements can be unmarshalled.
        playNextList = in.readArrayList(
                TileItemUiModel.class.getClassLoader());
        sectionTitle = in.readString();
        channelName = in.readString();
        String channelTypeName = in.readString();
        // A null name means no type, and a name that is not a ChannelType constant makes valueOf
        // throw IllegalArgumentException.
        channelType = channelTypeName != null ? ChannelType.valueOf(channelTypeName) : null;
    }

    /**
     * localisedTime, venue and channelName are empty strings when not set, and playNextList keeps
     * its initial empty list.
     */
    private ShowPayload(ShowPayload.Builder builder) {
        showId = builder.showId;
        title = builder.title;
        subtitle = builder.subtitle;
        localisedTime = builder.localisedTime != null ? builder.localisedTime : "";
        localisedDate = builder.localisedDate;
        venue = builder.venue != null ? builder.venue : "";
        tileType = builder.tileType;
        entitlements = builder.entitlements;
        channelId = builder.channelId;
        sectionTitle = builder.sectionTitle;
        channelName = builder.channelName != null ? builder.channelName : "";
        channelType = builder.channelType;
    }

    /**
     * Channel fields become empty strings and channelType is null; playNextList keeps its initial
     * empty list.
     */
    public ShowPayload(LiveEventItemUiModel liveEventItemUiModel) {
        showId = liveEventItemUiModel.getThumbnailUrl();
        title = liveEventItemUiModel.getTitle();
        subtitle = liveEventItemUiModel.getSubtitle();
        localisedTime = liveEventItemUiModel.getErrorMessage();
        localisedDate = liveEventItemUiModel.getCtaUrl();
        venue = liveEventItemUiModel.getImageUrl();
        tileType = liveEventItemUiModel.getTileType();
        entitlements = liveEventItemUiModel.getTags();
        channelId = "";
        sectionTitle = "";
        channelName = "";
        channelType = null;
    }

    /**
     * Only id, title, tile type, entitlements and channel id come from the model; the other text
     * fields are empty and channelType is null.
     */
    public ShowPayload(ShowUiModel showUiModel) {
        showId = showUiModel.getShowId();
        title = showUiModel.getTitle();
        subtitle = "";
        localisedTime = "";
        localisedDate = "";
        venue = "";
        tileType = showUiModel.getTileType();
        entitlements = showUiModel.getEntitlements();
        channelId = showUiModel.getChannelId();
        sectionTitle = "";
        channelName = "";
        channelType = null;
    }

    /**
     * Besides the Parcel constructor, the only one that sets playNextList, taking whatever list
     * the model's getter returns; sectionTitle comes from the model's channelCode.
     */
    public ShowPayload(TileItemUiModel tileItemUiModel) {
        showId = tileItemUiModel.getContentId();
        title = tileItemUiModel.getTitle();
        subtitle = "";
        localisedTime = "";
        localisedDate = "";
        venue = "";
        tileType = tileItemUiModel.getTileType();
        entitlements = tileItemUiModel.getEntitlements();
        channelId = tileItemUiModel.getChannelId();
        playNextList = tileItemUiModel.getPlayNextList();
        sectionTitle = tileItemUiModel.channelCode;
        channelName = tileItemUiModel.getChannelName();
        channelType = tileItemUiModel.channelType;
    }

    public String getShowId() {
        return showId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLocalisedTime() {
        return localisedTime;
    }

    public String getLocalisedDate() {
        return localisedDate;
    }

    public String getVenue() {
        return venue;
    }

    public TileType getTileType() {
        return tileType;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Never returns null: a missing list, for example from a builder that never called
     * withEntitlements, becomes an immutable empty list.
     */
    public List<String> getEntitlements() {
        return entitlements == null ? Collections.emptyList() : entitlements;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this payload.
     */
    public ArrayList<TileItemUiModel> getPlayNextList() {
        return playNextList;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public static ShowPayload.Builder newBuilder() {
        return new ShowPayload.Builder();
    }

    /**
     * This order defines the parcel layout read by the Parcel constructor; a new field must go at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(localisedTime);
        dest.writeString(localisedDate);
        dest.writeString(venue);
        // Example: a null tile type writes -1, and the first TileType constant writes 0.
        dest.writeInt(tileType == null ? -1 : tileType.ordinal());
        dest.writeStringList(entitlements);
        dest.writeString(channelId);
        dest.writeList(playNextList);
        dest.writeString(sectionTitle);
        dest.writeString(channelName);
        // Written by name rather than ordinal, so reordering ChannelType constants does not change
        // what is read back; a null type is written as a null string.
        dest.writeString(channelType == null ? null : channelType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Collects optional fields. Any left unset stay null, and build() turns a null time, venue or
     * channel name into an empty string.
     */
    public static final class Builder {
        private String showId;
        private String title;
        private String subtitle;
        private String localisedTime;
        private String localisedDate;
        private String venue;
        private TileType tileType;
        private List<String> entitlements;
        private String channelId;
        private String sectionTitle;
        private String channelName;
        private ChannelType channelType;

        private Builder() {
        }

        public Builder withShowId(String showId) {
            this.showId = showId;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withLocalisedTime(String localisedTime) {
            this.localisedTime = localisedTime;
            return this;
        }

        public Builder withLocalisedDate(String localisedDate) {
            this.localisedDate = localisedDate;
            return this;
        }

        public Builder withVenue(String venue) {
            this.venue = venue;
            return this;
        }

        public Builder withTileType(TileType tileType) {
            this.tileType = tileType;
            return this;
        }

        public Builder withEntitlements(List<String> entitlements) {
            this.entitlements = entitlements;
            return this;
        }

        public Builder withChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Sets sectionTitle.
         */
        public Builder withSectionName(String sectionTitle) {
            this.sectionTitle = sectionTitle;
            return this;
        }

        public Builder withChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder withChannelType(ChannelType channelType) {
            this.channelType = channelType;
            return this;
        }

        /**
         * Each call creates a new payload from the builder's current fields, so one builder can
         * produce several payloads.
         */
        public ShowPayload build() {
            return new ShowPayload(this);
        }
    }
}
