/*
 * Splits a channel-to-events map into two parallel lists. Channel i pairs with event list i as
 * long as the map's key and value views iterate in the same order.
 */
package com.welmeren.ssepg.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmeren.ssepg.data.models.EPGChannel;
import com.welmeren.ssepg.data.models.EPGEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPGDataImpl implements EPGData {
	private List<EPGChannel> channels = new ArrayList<>();
	private List<List<EPGEvent>> eventsByChannel = new ArrayList<>();

	public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> epgData) {
		channels = new ArrayList<>(epgData.keySet());
		eventsByChannel = new ArrayList<>(epgData.values());
	}

	/**
	 * Throws on an out-of-range index, unlike getEvent.
	 */
	@Override
	@NonNull
	public EPGChannel getChannel(int channelIndex) {
		return channels.get(channelIndex);
	}

	@Override
	public List<EPGEvent> getEvents(int channelIndex) {
		return eventsByChannel.get(channelIndex);
	}

	@Override
	@Nullable
	public EPGEvent getEvent(int channelIndex, int eventIndex) {
		// Any negative or out-of-range index returns null instead of throwing.
		if(channelIndex >= 0 && eventIndex >= 0 &&
			channelIndex < eventsByChannel.size() && eventIndex < eventsByChannel.get(channelIndex).size()){
			return eventsByChannel.get(channelIndex).get(eventIndex);
		}
		return null;
	}

	@Override
	public int getChannelCount() {
		return channels.size();
	}

	@Override
	public boolean hasChannels() {
		return !channels.isEmpty();
	}
}
