/*
 * View contract that adds delivery of a loaded show and its related list to the stream URL
 * callbacks.
 */
package com.fennozo.tv.presentation.activities.details.show;

import com.lorrivex.common.data.model.Related;
import com.lorrivex.common.data.model.details.Show;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlView;

public interface ShowView extends StreamUrlView {
    void setShowData(Show show, Related relatedShow);
}
