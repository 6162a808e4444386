/*
 * View contract that adds delivery of the live channel list to the stream-URL callbacks it
 * inherits.
 */
package com.fennozo.tv.presentation.fragments.live_tv;

import com.lorrivex.common.data.model.Live;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlView;

import java.util.List;

public interface LiveTvView extends StreamUrlView {
    void onLiveTvDataAvailable(List<Live> liveData);
}
