/*
 * View contract that receives the list of on-demand sections.
 */
package com.fennozo.tv.presentation.fragments.on_demand;

import com.lorrivex.common.data.model.section.Section;
import com.fennozo.tv.presentation.base.BaseView;

import java.util.List;

public interface OnDemandView extends BaseView {
    void setData(List<Section> sections);
}
