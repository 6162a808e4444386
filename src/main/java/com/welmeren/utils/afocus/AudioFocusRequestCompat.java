/*
 * Holds the settings of an audio focus request in final fields set once through the nested
 * Builder, and turns them into a framework AudioFocusRequest on demand. The builder starts from a
 * mandatory focus gain, with listener, handler and attributes null and both flags false until set.
 * build() takes the builder's current values, so later setter calls on the same builder do not
 * change requests already built.
 */
package com.welmeren.utils.afocus;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Handler;
import android.os.Looper;

import androidx.media.AudioAttributesCompat;

public class AudioFocusRequestCompat {

    /**
     * Passed unchanged as the focus gain of the framework request.
     */
    private final int focusGain;
    private final OnAudioFocusChangeListener listener;
    /**
     * Handler on which listener callbacks are delivered; the one-argument setter supplies a
     * main-looper handler, and it stays null if no listener setter is called.
     */
    private final Handler handler;
    private final AudioAttributesCompat audioAttributes;
    private final boolean willPauseWhenDucked;
    private final boolean acceptsDelayedFocusGain;

    private AudioFocusRequestCompat(
            int focusGain,
            OnAudioFocusChangeListener listener,
            Handler handler,
            AudioAttributesCompat audioAttributes,
            boolean willPauseWhenDucked,
            boolean acceptsDelayedFocusGain) {
        this.focusGain = focusGain;
        this.listener = listener;
        this.handler = handler;
        this.audioAttributes = audioAttributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
    }

    public int getFocusGain() {
        return focusGain;
    }

    public AudioAttributesCompat getAudioAttributes() {
        return audioAttributes;
    }

    public boolean willPauseWhenDucked() {
        return willPauseWhenDucked;
    }

    public boolean acceptsDelayedFocusGain() {
        return acceptsDelayedFocusGain;
    }

    OnAudioFocusChangeListener getOnAudioFocusChangeListener() {
        return listener;
    }

    /**
     * Unwraps the compat attributes to the framework AudioAttributes they hold, or returns null
     * when none were set.
     */
    AudioAttributes getAudioAttributesFramework() {
        return audioAttributes != null ? (AudioAttributes) audioAttributes.unwrap() : null;
    }

    /**
     * Copies the focus gain, both flags, listener and handler onto a framework builder;
     * AudioFocusRequest exists only from API 26, so callers must run on that level or higher.
     */
    AudioFocusRequest buildAudioFocusRequest() {
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focusGain)
                .setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
                .setWillPauseWhenDucked(willPauseWhenDucked)
                .setOnAudioFocusChangeListener(listener, handler);
        AudioAttributes attributes = getAudioAttributesFramework();
        // Attributes are applied only when set, so without them the framework builder keeps its
        // own default attributes.
        if (attributes != null) {
            builder.setAudioAttributes(attributes);
        }
        return builder.build();
    }

    /**
     * A builder for {@link AudioFocusRequestCompat} objects.
     */
    public static final class Builder {
        private int focusGain;
        private OnAudioFocusChangeListener listener;
        private Handler handler;
        private AudioAttributesCompat audioAttributes;
        private boolean willPauseWhenDucked;

        private boolean acceptsDelayedFocusGain;

        /**
         * Creates a builder with the mandatory focus gain only.
         */
        public Builder(int focusGain) {
            this.focusGain = focusGain;
        }

        /**
         * Sets the listener, delivering its callbacks on the main looper.
         */
        public Builder setOnAudioFocusChangeListener(OnAudioFocusChangeListener listener) {
            return setOnAudioFocusChangeListener(listener, new Handler(Looper.getMainLooper()));
        }

        public Builder setOnAudioFocusChangeListener(OnAudioFocusChangeListener listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributesCompat audioAttributes) {
            this.audioAttributes = audioAttributes;
            return this;
        }

        public Builder setWillPauseWhenDucked(boolean pauseOnDuck) {
            this.willPauseWhenDucked = pauseOnDuck;
            return this;
        }

        public Builder setAcceptsDelayedFocusGain(boolean acceptsDelayedFocusGain) {
            this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public AudioFocusRequestCompat build() {
            return new AudioFocusRequestCompat(
                    focusGain, listener, handler, audioAttributes, willPauseWhenDucked, acceptsDelayedFocusGain);
        }
    }
}
