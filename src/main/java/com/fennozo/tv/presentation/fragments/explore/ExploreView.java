package com.fennozo.tv.presentation.fragments.explore;

import com.lorrivex.common.data.model.section.Section;
import com.fennozo.tv.presentation.base.BaseView;

import java.util.List;

/**
 * Filled by ExplorePresenterImpl; onServerError comes from BaseView.
 */
public interface ExploreView extends BaseView {

    /**
     * sets data to become visible to the user
     */
    void setData(List<Section> sections);
}
