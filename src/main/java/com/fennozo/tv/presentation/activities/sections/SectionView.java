/*
 * Receives a section's title and its tile list; error reporting is inherited from BaseView.
 */
package com.fennozo.tv.presentation.activities.sections;

import com.lorrivex.common.data.model.Tile;
import com.fennozo.tv.presentation.base.BaseView;

import java.util.List;

public interface SectionView extends BaseView {
    void onDataAvailable(String sectionTitle, List<Tile> sections);
}
