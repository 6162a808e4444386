/*
 * Holds the home screen's sections and service messages as an immutable, Parcelable AutoValue
 * model. Instances come from builder(), which returns the generated builder. Neither property is
 * marked @Nullable, so AutoValue's build() rejects either one left unset.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.welmeren.common.data.models.api.models.ServiceMessages;

import java.util.List;

@AutoValue
public abstract class HomeUiModel implements Parcelable {
    public abstract List<SectionUiModel> getSections();
    public abstract ServiceMessages getServiceMessages();

    public static Builder builder() {
        return new $AutoValue_HomeUiModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setSections(List<SectionUiModel> sections);

        public abstract Builder setServiceMessages(ServiceMessages message);

        public abstract HomeUiModel build();
    }
}
