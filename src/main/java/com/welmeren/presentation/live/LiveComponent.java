package com.welmeren.presentation.live;

/**
 * Supplies the dependencies of the live channel page.
 */
public interface LiveComponent {
    void inject(LiveFragment liveFragment);
}
