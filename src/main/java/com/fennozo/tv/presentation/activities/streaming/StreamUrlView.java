/*
 * Callback contract through which the stream URL presenter returns a resolved URL to its screen.
 */
package com.fennozo.tv.presentation.activities.streaming;

import com.fennozo.tv.presentation.base.BaseView;

public interface StreamUrlView extends BaseView {
    void onStreamUrlAvailable(String stream, String contentId);
}
