/*
 * Callbacks from the guide view for a click on an event, a long click on an event, and a request
 * to show the current time.
 */
package com.welmeren.ssepg.utils;

import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;

public interface EPGClickListener {

    void onEventClicked(int channelPosition, EPGChannel channel, int eventPosition, EPGEvent event);
    void onEventLongClicked(int position, EPGChannel channel, EPGEvent event);
    void onNowRequested();
}
