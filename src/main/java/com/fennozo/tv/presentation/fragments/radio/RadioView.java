/*
 * Delivers radio sections and a playable stream url to the screen; errors use the inherited
 * onServerError.
 */
package com.fennozo.tv.presentation.fragments.radio;

import com.lorrivex.common.data.model.radio.Section;
import com.fennozo.tv.presentation.base.BaseView;

import java.util.List;

public interface RadioView extends BaseView {

    void setData(List<Section> stations);
    void orUriAvailable(String url);
}
