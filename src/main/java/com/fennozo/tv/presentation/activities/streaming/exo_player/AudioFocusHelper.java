/*
 * Ties an ExoPlayerHelper's player to Android audio focus. requestAudioFocus registers this object
 * as the focus listener for music playback, and the system then calls onAudioFocusChange as other
 * apps take or return focus; abandonAudioFocus removes the registration. Focus events adjust the
 * shared player's volume or, on a permanent loss, stop the radio service and release the player.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player;

import android.content.Context;
import android.media.AudioManager;

import com.fennozo.tv.presentation.activities.radio_player.service.RadioService;
import com.fennozo.tv.presentation.helpers.TraceHelper;

import timber.log.Timber;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    private static final float MUTE_VOLUME = 0f;
    private static final float DUCK_VOLUME = 0.2f;
    private ExoPlayerHelper exoPlayerHelper;
    private AudioManager audioManager;
    private Context context;

    public AudioFocusHelper(Context context, ExoPlayerHelper exoPlayerHelper) {

        this.exoPlayerHelper = exoPlayerHelper;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

        // Focus events can arrive after releasePlayer has cleared the player, so they are ignored
        // then.
        if (exoPlayerHelper.player == null) {
            return;
        }


        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                exoPlayerHelper.player.setVolume(1.0f * 100);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // On a permanent loss, releasePlayer keeps the current position in seekToPosition,
                // so a later initializePlayer call would resume from it.
                TraceHelper.stopRadioService(RadioService.class, context);
                exoPlayerHelper.releasePlayer();
                break;

            // A transient loss mutes rather than pauses, so playback keeps running silently;
            // ducking only lowers the volume to 0.2.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                exoPlayerHelper.player.setVolume(MUTE_VOLUME);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                exoPlayerHelper.player.setVolume(DUCK_VOLUME);
                break;
        }
    }

    public void requestAudioFocus() {

        // Request audio focus for playback.
        if (audioManager != null) {
            int result = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            Timber.d("requestAudioFocus = " + result);
        }
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {

            audioManager.abandonAudioFocus(this);
        }
    }
}
