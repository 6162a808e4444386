/*
 * Callback contract the show-all presenter uses to deliver the fetched list of sections.
 */
package com.fennozo.tv.presentation.activities.show_all;

import com.lorrivex.common.data.model.section.Section;
import com.fennozo.tv.presentation.base.BaseView;

import java.util.List;

public interface ShowAllView extends BaseView {
    void setData(List<Section> modelList);
}
