package com.welmeren.presentation.cast;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The Cast expanded controller: the remote playback's controls, opened by CastingHelper when a
 * session takes the stream and by the Cast notification.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
