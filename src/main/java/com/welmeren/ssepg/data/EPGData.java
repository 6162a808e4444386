/*
 * Index-based read access to program guide channels and their events, with a nullable single-event
 * lookup and count checks.
 */
package com.welmeren.ssepg.data;

import androidx.annotation.Nullable;

import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;

import java.util.List;

public interface EPGData {
	@Nullable
	EPGChannel getChannel(int channelIndex);
	List<EPGEvent> getEvents(int channelIndex);
	EPGEvent getEvent(int channelIndex, int eventIndex);
	int getChannelCount();
	boolean hasChannels();
}
