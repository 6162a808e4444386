package com.cytavex.player;

/**
 * The agent's player; its listener types are what the player wrappers accept.
 */
public interface LgyPlayer {
	/** Told of adaptive-streaming quality changes. */
	interface AdaptiveStreamingListener {
	}

	/** Told of extra information from the stream. */
	interface ExtraInfoListener {
	}

	/** Told of subtitles to show and hide. */
	interface OnSubtitleEventListener {
	}
}
