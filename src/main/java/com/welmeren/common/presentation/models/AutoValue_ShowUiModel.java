/*
 * The Parcelable form of the ShowUiModel value, which carries 44 properties: strings, ints,
 * booleans, three enums, three DateTime values, an AnalyticsV2, boxed numbers and two lists.
 * writeToParcel flattens an instance field by field. CREATOR.createFromParcel reads the same
 * fields back in the same order into the constructor, which hands them all to the superclass. The
 * parcel stores positions, not field names, so any property added, removed or reordered must
 * change identically on both sides, or every later read shifts.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.AnalyticsV2;

import java.util.List;

import org.joda.time.DateTime;

final class AutoValue_ShowUiModel extends $AutoValue_ShowUiModel {

    // Parcelable
    public static final Parcelable.Creator<AutoValue_ShowUiModel> CREATOR
            = new Parcelable.Creator<AutoValue_ShowUiModel>() {
        @Override
        public AutoValue_ShowUiModel createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, which is what makes this read order
            // match the write order. A flagged field is read as readInt() == 0 ? value : null, so
            // when the flag is 1, nothing more is consumed for that field.
            return new AutoValue_ShowUiModel(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    Enum.valueOf(LogoPosition.class, in.readString()),
                    in.readString(),
                    in.readInt() == 0 ? (AnalyticsV2) in.readSerializable() : null,
                    Enum.valueOf(TileType.class, in.readString()),
                    Enum.valueOf(AssetType.class, in.readString()),
                    in.readInt() == 0 ? (DateTime) in.readSerializable() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 1,
                    in.readInt() == 0 ? (DateTime) in.readSerializable() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readArrayList(ShowUiModel.class.getClassLoader()),
                    in.readArrayList(ShowUiModel.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 1,
                    in.readString(),
                    in.readString(),
                    (Integer) in.readValue(ShowUiModel.class.getClassLoader()),
                    in.readString(),
                    (DateTime) in.readSerializable(),
                    in.readString()
            );
        }      @Override
        public AutoValue_ShowUiModel[] newArray(int size) {
            return new AutoValue_ShowUiModel[size];
        }
    };

    /**
     * Passes all 44 values unchanged, and in the same order, to the superclass constructor. This
     * parameter order is the order createFromParcel must produce.
     */
    AutoValue_ShowUiModel(
            String assetId,
            String visibleTitle,
            String title,
            String description,
            String images,
            String largeImages,
            String imagesWide,
            String target,
            String uniqueId,
            int digitalOrder,
            String viewOptions,
            String assetClass,
            String assetSurveyImage,
            LogoPosition logoPosition,
            String assetSurveyText,
            AnalyticsV2 analytics,
            TileType type,
            AssetType assetType,
            DateTime dateTime,
            String genres,
            String certification,
            String mediaTypeDescription,
            int cast,
            int numOfSeasons,
            boolean isLive,
            DateTime episodeQuiet,
            Long episodeVideoId,
            List<SectionUiModel> episodes,
            List<String> characters,
            String broadcastFormat,
            String additionalInfo,
            Integer duration,
            String uvid,
            int showDuration,
            String playlist,
            String seriesTitle,
            String seriesImage,
            boolean downloadable,
            String label,
            String mediaType,
            Integer playNextTime,
            String channelId,
            DateTime endDate,
            String licenseKey
    ) {
        super(
                assetId,
                visibleTitle,
                title,
                description,
                images,
                largeImages,
                imagesWide,
                target,
                uniqueId,
                digitalOrder,
                viewOptions,
                assetClass,
                assetSurveyImage,
                logoPosition,
                assetSurveyText,
                analytics,
                type,
                assetType,
                dateTime,
                genres,
                certification,
                mediaTypeDescription,
                cast,
                numOfSeasons,
                isLive,
                episodeQuiet,
                episodeVideoId,
                episodes,
                characters,
                broadcastFormat,
                additionalInfo,
                duration,
                uvid,
                showDuration,
                playlist,
                seriesTitle,
                seriesImage,
                downloadable,
                label,
                mediaType,
                playNextTime,
                channelId,
                endDate,
                licenseKey
        );
    }

    // Nullable values are preceded by a flag: 0 when present, 1 when null.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString restores it, so unflagged strings such as
        // this one still round-trip a null.
        dest.writeString(getId());
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        if (getImage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getImage());
        }
        if (getSynopsis() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSynopsis());
        }
        dest.writeString(getGenre());
        dest.writeString(getLanguages());
        dest.writeString(getCast());
        dest.writeString(getDirector());
        dest.writeString(getGuidance());
        // This is a primitive int, so it needs no flag; the matching read is the unflagged
        // in.readInt() tenth in CREATOR's argument list.
        dest.writeInt(getEpisodeCount());
        dest.writeString(getSlug());
        dest.writeString(getPath());
        if (getBrand() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getBrand());
        }
        // Enums are stored as their constant name and rebuilt with Enum.valueOf. So
        // getLogoPosition() must be non-null here, and renaming a constant breaks reading of
        // parcels written before the rename.
        dest.writeString(getLogoPosition().name());
        dest.writeString(getLogoUrl());
        // AnalyticsV2 goes through Java serialization, and the flag lets a null value round-trip.
        if (getAnalytics() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getAnalytics());
        }
        // The tile type and asset type use the same name-and-valueOf scheme as the logo position.
        dest.writeString(getTileType().name());
        dest.writeString(getAssetType().name());
        // DateTime values are serialized whole, and the read side casts the result back to
        // DateTime.
        if (getStartDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getStartDate());
        }
        if (getSubtitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSubtitle());
        }
        if (getShareUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getShareUrl());
        }
        if (getRating() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getRating());
        }
        dest.writeInt(getSeasonNumber());
        dest.writeInt(getEpisodeNumber());
        // Booleans are encoded as 1 for true and 0 for false and decoded with readInt() == 1, so
        // any other value reads as false.
        dest.writeInt(isPremium() ? 1 : 0);
        if (getExpiryDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getExpiryDate());
        }
        // A boxed Long is written as a primitive long behind the flag. The read side autoboxes
        // readLong(), so a present value of 0 stays distinct from null.
        if (getLastWatched() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(getLastWatched());
        }
        // Lists go through writeList and come back as ArrayLists via readArrayList, which uses
        // ShowUiModel's class loader to resolve the element classes.
        dest.writeList(getSections());
        dest.writeList(getTags());
        if (getSeriesId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSeriesId());
        }
        if (getParentId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getParentId());
        }
        // A boxed Integer is flagged so that null survives, and a present value is written as a
        // primitive int.
        if (getSortOrder() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getSortOrder());
        }
        dest.writeString(getUvid());
        dest.writeInt(getDuration());
        dest.writeString(getPlaylist());
        dest.writeString(getSeriesTitle());
        dest.writeString(getSeriesImage());
        dest.writeInt(isDownloadable() ? 1 : 0);
        dest.writeString(getLabel());
        dest.writeString(getMediaType());
        // writeValue records the value's type along with the value, so a null Integer round-trips
        // without a separate flag; readValue returns it, cast back to Integer.
        dest.writeValue(getPlayNextTime());
        dest.writeString(getChannelId());
        // Written with writeSerializable and no flag, and read back by an unflagged
        // readSerializable cast to DateTime.
        dest.writeSerializable(getEndDate());
        // This is the last field written, so it must also stay the last one read in CREATOR.
        dest.writeString(getLicenseKey());
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

}
