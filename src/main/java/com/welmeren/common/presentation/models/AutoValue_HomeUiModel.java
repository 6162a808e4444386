/*
 * The Parcelable form of the HomeUiModel value. CREATOR rebuilds an instance from a Parcel, and
 * writeToParcel flattens one. Both handle the sections list first and the ServiceMessages second,
 * so the two orders must stay in step.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.List;

final class AutoValue_HomeUiModel extends $AutoValue_HomeUiModel {

    public static final Parcelable.Creator<AutoValue_HomeUiModel> CREATOR
            = new Parcelable.Creator<AutoValue_HomeUiModel>() {
        @Override
        public AutoValue_HomeUiModel createFromParcel(Parcel in) {
            // Reads fields in exactly the order writeToParcel wrote them. HomeUiModel's class
            // loader resolves the list elements and the ServiceMessages class.
            return new AutoValue_HomeUiModel(
                    in.readArrayList(HomeUiModel.class.getClassLoader()),
                    (com.welmeren.common.data.models.api.models.ServiceMessages) in.readParcelable(HomeUiModel.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_HomeUiModel[] newArray(int size) {
            return new AutoValue_HomeUiModel[size];
        }
    };

    AutoValue_HomeUiModel(
            List<SectionUiModel> sections,
            ServiceMessages serviceMessages) {
        super(sections, serviceMessages);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(getSections());
        dest.writeParcelable(getServiceMessages(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
