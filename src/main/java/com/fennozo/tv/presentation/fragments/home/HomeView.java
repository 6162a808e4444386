/*
 * Callbacks for home content and radio stream URLs, added to the live-TV callbacks this interface
 * extends.
 */
package com.fennozo.tv.presentation.fragments.home;

import com.lorrivex.common.data.model.section.CarouselSection;
import com.lorrivex.common.data.model.section.Section;
import com.fennozo.tv.presentation.fragments.live_tv.LiveTvView;

import java.util.List;

public interface HomeView extends LiveTvView {
    void onHomeDataAvailable(CarouselSection carouselSection, List<Section> sections);

    void onRadioStreamUrlAvailable(String url);
}
