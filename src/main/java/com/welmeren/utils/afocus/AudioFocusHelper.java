/*
 * Requests and releases audio focus for one AudioFocusRequestCompat, choosing the API 26 call or
 * the older listener-and-stream call by SDK level, and reports whether focus was granted.
 * getListenerForPlayer wraps a player in a listener that turns focus changes into volume, pause
 * and play calls.
 */
package com.welmeren.utils.afocus;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * Requests and abandons audio focus for an AudioFocusRequestCompat, through AudioFocusRequest
 * from Android 8 and the stream-type calls before it. The listener it hands out drives an
 * AudioFocusAwarePlayer: pause on a transient loss (resumed on gain), lower volume or pause when
 * asked to duck, pause on a permanent loss.
 */
public class AudioFocusHelper {
    /**
     * Volume fraction while ducked; AUDIOFOCUS_GAIN puts it back to 1.
     */
    private static final float DUCK_VOLUME = 0.2f;

    private final AudioManager audioManager;

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Each call makes a new listener with its own resume flag, so listeners for different players
     * never share it.
     */
    public AudioManager.OnAudioFocusChangeListener getListenerForPlayer(AudioFocusAwarePlayer player) {
        return new FocusListener(player);
    }

    public boolean requestAudioFocus(AudioFocusRequestCompat request) {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = audioManager.requestAudioFocus(request.buildAudioFocusRequest());
        } else {
            result = audioManager.requestAudioFocus(request.getOnAudioFocusChangeListener(),
                    streamType(request), request.getFocusGain());
        }
        // Only an immediate grant counts; a delayed grant on API 26 and later also returns false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus(AudioFocusRequestCompat request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(request.buildAudioFocusRequest());
        } else {
            audioManager.abandonAudioFocus(request.getOnAudioFocusChangeListener());
        }
    }

    /**
     * The legacy calls need a stream type, taken from the request's attributes, or music when it
     * has none.
     */
    private static int streamType(AudioFocusRequestCompat request) {
        return request.getAudioAttributes() != null
                ? request.getAudioAttributes().getLegacyStreamType() : AudioManager.STREAM_MUSIC;
    }

    private static class FocusListener implements AudioManager.OnAudioFocusChangeListener {
        private final AudioFocusAwarePlayer player;
        /**
         * Set only when a transient loss paused a player that was playing, so a gain never starts
         * playback the user had paused.
         */
        private boolean resumeOnGain;

        FocusListener(AudioFocusAwarePlayer player) {
            this.player = player;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Full volume returns on every gain, undoing any duck before playback resumes.
                    player.setVolume(1f);
                    if (resumeOnGain) {
                        resumeOnGain = false;
                        player.play();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Ducking only lowers volume; playback continues and the resume flag is
                    // untouched.
                    player.setVolume(DUCK_VOLUME);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player.isPlaying()) {
                        resumeOnGain = true;
                        player.pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Cleared so a later gain does not restart playback after a permanent loss.
                    resumeOnGain = false;
                    player.pause();
                    break;
                default:
                    break;
            }
        }
    }
}
