/*
 * Turns a section's twenty values into a parcel and back. writeToParcel writes strings and lists
 * as they are, writes each nullable enum and Integer as an int flag followed by the value when one
 * is present, and writes the primitive season flag as 1 or 0. CREATOR's createFromParcel reads the
 * same slots in the same sequence and passes them by position to the constructor, which hands them
 * unchanged to the superclass.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;

import java.util.List;

/**
 * Parcelable form of SectionUiModel. The field order shared by writeToParcel and createFromParcel is
 * the parcel format, so both must change together.
 */
final class AutoValue_SectionUiModel extends $AutoValue_SectionUiModel {

    /**
     * Android's Parcel looks this static CREATOR up to rebuild instances of this class, and
     * newArray serves typed array creation.
     */
    public static final Parcelable.Creator<AutoValue_SectionUiModel> CREATOR
            = new Parcelable.Creator<AutoValue_SectionUiModel>() {
        @Override
        public AutoValue_SectionUiModel createFromParcel(Parcel in) {
            // A flag of 0 means a value follows, and any other value yields null. Enums come back
            // by name.
            return new AutoValue_SectionUiModel(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(SectionUiModel.class.getClassLoader()),
                    in.readArrayList(SectionUiModel.class.getClassLoader()),
                    in.readInt() == 0 ? Enum.valueOf(DisplayType.class, in.readString()) : null,
                    in.readString(),
                    in.readInt() == 0 ? Enum.valueOf(LinkType.class, in.readString()) : null,
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.createStringArrayList(),
                    (Boolean) in.readValue(SectionUiModel.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readString(),
                    in.readInt() == 1,
                    in.readArrayList(SectionUiModel.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_SectionUiModel[] newArray(int size) {
            return new AutoValue_SectionUiModel[size];
        }
    };

    AutoValue_SectionUiModel(
            String id,
            String title,
            String imageUrl,
            String subtitle,
            String description,
            List<TileItemUiModel> tiles,
            List<ResumePlayUiModel> resumePlayItems,
            DisplayType displayType,
            String linkUrl,
            LinkType linkType,
            Integer index,
            String linkText,
            List<String> tags,
            Boolean featured,
            String logoUrl,
            String showAll,
            Integer episodeCount,
            String imageType,
            boolean isSeason,
            List<SectionUiModel> subSections) {
        // Arguments go to the superclass in the same order as the parcel slots, so reordering
        // parameters here means matching both parcel methods as well.
        super(id, title, imageUrl, subtitle, description, tiles, resumePlayItems, displayType, linkUrl, linkType,
                index, linkText, tags, featured, logoUrl, showAll, episodeCount, imageType, isSeason, subSections);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getTitle());
        dest.writeString(getImageUrl());
        dest.writeString(getSubtitle());
        dest.writeString(getDescription());
        dest.writeList(getTiles());
        dest.writeList(getResumePlayItems());
        // A present display type writes 0 and then its constant name, which createFromParcel turns
        // back with Enum.valueOf; a name that is not a constant of the reading side's enum makes
        // valueOf throw IllegalArgumentException.
        if (getDisplayType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDisplayType().name());
        }
        dest.writeString(getLinkUrl());
        if (getLinkType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getLinkType().name());
        }
        // Example: index 3 writes the ints 0 then 3; a null index writes only 1, so the reader
        // consumes one int instead of two and the next slot stays aligned.
        if (getIndex() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getIndex());
        }
        dest.writeString(getLinkText());
        dest.writeStringList(getTags());
        // writeValue keeps a null Boolean distinct from false, matching the readValue cast on the
        // reading side.
        dest.writeValue(getFeatured());
        dest.writeString(getLogoUrl());
        dest.writeString(getShowAll());
        if (getEpisodeCount() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getEpisodeCount());
        }
        dest.writeString(getImageType());
        // The primitive season flag needs no null marker: 1 reads back as true and any other int
        // as false.
        dest.writeInt(isSeason() ? 1 : 0);
        // Sub-sections go through writeList, so whole nested sections travel inside this section's
        // parcel.
        dest.writeList(getSubSections());
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are flagged among the contents.
        return 0;
    }

}
