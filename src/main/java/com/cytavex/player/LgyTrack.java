/*
 * Describes one media track: a type decoded from an integer id, an index, and the variants and
 * metadata entries attached through the private add methods. The getters hand out the live list
 * and map, so changes made by a caller show up in the track and in toString.
 */
package com.cytavex.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LgyTrack {
	public final static String METADATA_ACCESSIBILITY = "accessibility";
	public final static String METADATA_NAME = "name";
	public final static String METADATA_LANGUAGE = "language";
	public final static String METADATA_ROLE = "role";



	public enum TrackType {
		TYPE_VIDEO,
		TYPE_AUDIO,
		TYPE_DATA,
		TYPE_SUBTITLE,
		;
		
		/**
		 * Ids 0 to 3 map in declaration order, and any other id falls back to TYPE_VIDEO.
		 */
		public static TrackType fromId(int type) {
			switch(type) {
			case 0: return TYPE_VIDEO;
			case 1: return TYPE_AUDIO;
			case 2: return TYPE_DATA;
			case 3: return TYPE_SUBTITLE;
			}
			return TYPE_VIDEO;
		}
	}

	public final TrackType type;
	public final int index;
	public final List<TrackVariant> variants = new ArrayList<>();
	public final Map<String, String> metadata = new HashMap<>();

	
	public LgyTrack(int type, int index) {
		this.type = TrackType.fromId(type);
		this.index = index;
	}

	public LgyTrack(TrackType type, int index) {
		this.type = type;
		this.index = index;
	}

	// not called from Java code
	@SuppressWarnings("unused")
	private void addTrackVariant(TrackVariant variantInfo) {
		variants.add(variantInfo);
	}

	// not called from Java code
	@SuppressWarnings("unused")
	private void addMetadata(String key, String value) {
		metadata.put(key, value);
	}

	public TrackType getType() {
		return type;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Returns null when the key is absent, e.g. for a METADATA_ROLE that was never added.
	 */
	public String getMetadata(String key) {
		return metadata.get(key);
	}

	public Map<String, String> getMetadatas() {
		return metadata;
	}

	public List<TrackVariant> getTrackVariants() {
		return variants;
	}

	@Override
	public String toString() {
		return "Track #" + index + " of type " + type + "\n\tMetadata : " + metadata;
	}
}
