/*
 * Callbacks a search screen gets from SearchPresenterImp: the found sections, or no results.
 */
package com.fennozo.tv.presentation.activities.search;

import com.lorrivex.common.data.model.section.Section;
import com.fennozo.tv.presentation.base.BaseView;

import java.util.List;

public interface SearchView extends BaseView {

    void setData(List<Section> sectionsList);

    void onNoResultsFound();
}
