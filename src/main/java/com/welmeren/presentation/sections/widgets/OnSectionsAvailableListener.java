/*
 * Callback that hands over a list of section models once they are available.
 */
package com.welmeren.presentation.sections.widgets;

import com.welmeren.common.presentation.models.SectionUiModel;

import java.util.List;

public interface OnSectionsAvailableListener {
    void onSectionsAvailable(List<SectionUiModel> sections);
}
