/*
 * Player operations: set volume gain, query playing state, and play, pause or stop.
 */
package com.welmeren.utils.afocus;

public interface AudioFocusAwarePlayer {
    void setVolume(float gain);

    boolean isPlaying();

    void play();

    void pause();

    void stop();
}
