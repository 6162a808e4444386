package com.welmeren.presentation.live;

/**
 * Supplies the dependencies of the live events list.
 */
public interface LiveEventsComponent {
    void inject(LiveEventsFragment liveEventsFragment);
}
