package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.AnalyticsV2;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Parcelable form of ShowUiModel. The field order shared by writeToParcel and createFromParcel is
 * the parcel format, so both must change together.
 */
final class AutoValue_ShowUiModel extends $AutoValue_ShowUiModel {

    // Parcelable
    public static final Parcelable.Creator<AutoValue_ShowUiModel> CREATOR
            = new Parcelable.Creator<AutoValue_ShowUiModel>() {
        @Override
        public AutoValue_ShowUiModel createFromParcel(Parcel in) {
            // Each read mirrors one write. A flag of 0 means a value follows, and any other value
            // yields null. isLive is restored as true only when its int is 1. Enum fields come
            // back by name, so a name missing from the enum makes Enum.valueOf throw
            // IllegalArgumentException. episodes and characters use ShowUiModel's class loader for
            // their elements.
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
                    in.readInt() == 0 ? in.readInt() : null
            );
        }      @Override
        public AutoValue_ShowUiModel[] newArray(int size) {
            return new AutoValue_ShowUiModel[size];
        }
    };

    /**
     * Argument order here is the order createFromParcel reads values. Swapping two same-typed
     * parameters compiles but mixes up fields.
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
            Integer duration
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
                duration
        );
    }

    // Nullable values are preceded by a flag: 0 when present, 1 when null.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unflagged strings such as assetId, images and target rely on writeString and readString
        // carrying null themselves.
        dest.writeString(getAssetId());
        if (getVisibleTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getVisibleTitle());
        }
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        if (getDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescription());
        }
        dest.writeString(getImages());
        dest.writeString(getLargeImages());
        dest.writeString(getImagesWide());
        dest.writeString(getTarget());
        dest.writeString(getUniqueId());
        // Primitive ints are written bare, with no presence flag.
        dest.writeInt(getDigitalOrder());
        dest.writeString(getViewOptions());
        dest.writeString(getAssetClass());
        if (getAssetSurveyImage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getAssetSurveyImage());
        }
        // logoPosition, type and assetType have no null flag and are written by name(), so each
        // must be non-null or writing throws.
        dest.writeString(getLogoPosition().name());
        dest.writeString(getAssetSurveyText());
        if (getAnalytics() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getAnalytics());
        }
        dest.writeString(getType().name());
        dest.writeString(getAssetType().name());
        if (getDateTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getDateTime());
        }
        if (getGenres() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getGenres());
        }
        if (getCertification() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCertification());
        }
        if (getMediaTypeDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getMediaTypeDescription());
        }
        dest.writeInt(getCast());
        dest.writeInt(getNumOfSeasons());
        // The boolean travels as 1 or 0, which createFromParcel reads back with == 1.
        dest.writeInt(isLive() ? 1 : 0);
        if (getEpisodeQuiet() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getEpisodeQuiet());
        }
        if (getEpisodeVideoId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Unboxed only inside the non-null branch, so a null Long never reaches writeLong.
            dest.writeLong(getEpisodeVideoId());
        }
        // Lists are written without a flag. writeList records a null list itself, and
        // readArrayList reads one back as null.
        dest.writeList(getEpisodes());
        dest.writeList(getCharacters());
        if (getBroadcastFormat() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getBroadcastFormat());
        }
        if (getAdditionalInfo() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getAdditionalInfo());
        }
        if (getDuration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getDuration());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
