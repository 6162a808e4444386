package com.welmeren.presentation.main.tvguide;

/**
 * Supplies the dependencies of the TV guide.
 */
public interface TVGuideComponent {
    void injectTVGuideFragment(TVGuideFragment tvGuideFragment);
}
