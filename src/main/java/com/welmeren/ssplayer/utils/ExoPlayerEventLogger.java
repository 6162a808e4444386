package com.welmeren.ssplayer.utils;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;

/**
 * Logs the player's events (states, tracks as mapped by the given selector, loads, errors) for
 * debugging; ExoPlayerManager adds it when track debug logging is asked for.
 */
public class ExoPlayerEventLogger extends EventLogger {

	public ExoPlayerEventLogger(MappingTrackSelector trackSelector) {
		super(trackSelector);
	}
}
