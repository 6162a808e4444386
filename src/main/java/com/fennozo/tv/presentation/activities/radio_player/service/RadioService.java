/*
 * Plays a radio stream in a background service that clients bind to for control and status. A
 * start intent carries the stream URI, and every start or restart goes through prepareRadio. On
 * the first call prepareRadio creates the player and audio focus helper; on later calls it
 * releases the same player and reinitializes it for the new URI. Player events come back to this
 * service and are forwarded to one optional PlayerListener, while onDestroy releases focus and the
 * player.
 */
package com.fennozo.tv.presentation.activities.radio_player.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.metadata.id3.TxxxFrame;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.fennozo.tv.presentation.activities.streaming.exo_player.AudioFocusHelper;
import com.fennozo.tv.presentation.activities.streaming.exo_player.ExoPlayerHelper;

import timber.log.Timber;

public class RadioService
        extends Service implements ExoPlayer.EventListener, MetadataRenderer.Output {


    /**
     * Intent extra holding the stream URI, read by startRadioService.
     */
    public static final String URI_KEY = "URI_KEY";

    private RadioBinder radioBinder = new RadioBinder();

    /**
     * Last URI handed to the player; prepareRadio reads it, so it must be set before a start or
     * restart.
     */
    private String streamUri;
    private ExoPlayerHelper exoPlayerHelper;
    private PlayerListener playerListener;
    private AudioFocusHelper audioFocusHelper;


    @Override
    public IBinder onBind(Intent intent) {
        return radioBinder;
    }

    /**
     * The field is set before startService because onStartCommand ignores its intent and prepares
     * the player from streamUri.
     */
    public void startRadioService(Intent intent) {
        streamUri = intent.getStringExtra(URI_KEY);
        startService(intent);
    }

    public void restartPlayer(String uri) {
        streamUri = uri;
        prepareRadio();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prepareRadio();
        // START_NOT_STICKY keeps the system from recreating the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    private void prepareRadio() {
        if (playerListener != null) {
            playerListener.onPlayerPreparing();
        }
        // The first preparation creates the helper and requests focus. Later ones drop focus and
        // release the old player before requesting focus again and reinitializing, so the previous
        // stream stops first.
        if (exoPlayerHelper == null) {
            exoPlayerHelper = new ExoPlayerHelper(this, null, this, null, this);
            initializeAudioFocusHelper();
            exoPlayerHelper.initializePlayer(streamUri);

        } else {
            audioFocusHelper.abandonAudioFocus();
            exoPlayerHelper.releasePlayer();
            audioFocusHelper.requestAudioFocus();
            exoPlayerHelper.reinitializePlayerForRadio(streamUri);
        }
    }

    /**
     * Releases whichever helpers prepareRadio has created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonAudioFocus();
        }
        if (exoPlayerHelper != null) {
            exoPlayerHelper.releasePlayer();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only the playback notification is cancelled when the task is removed; the service is not
        // stopped here.
        super.onTaskRemoved(rootIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id of the radio playback notification
        notificationManager.cancel(154);
    }

    /**
     * True whenever uri differs from the current stream; a null uri counts as different.
     */
    public boolean shouldRestartPlayer(String uri) {
        return !streamUri.equals(uri);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Timber.d(ExoPlayerHelper.getFormattedMessage(error));
        if (playerListener != null) {
            playerListener.onPlayerError();
        }

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playerListener != null) {
            // Every state change first reports preparing, and only STATE_READY then adds
            // onPlayerIsPrepared. A listener therefore sees preparing followed by prepared when
            // playback becomes ready, while buffering, ended and idle report preparing alone.
            playerListener.onPlayerPreparing();

            switch (playbackState) {
                case ExoPlayer.STATE_BUFFERING:
                    break;
                case ExoPlayer.STATE_READY:
                    playerListener.onPlayerIsPrepared();
                    break;
                case ExoPlayer.STATE_ENDED:
                    break;
                case ExoPlayer.STATE_IDLE:
                    break;
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    public ExoPlayerHelper getExoPlayerHelper() {
        return exoPlayerHelper;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    private void initializeAudioFocusHelper() {
        // Does nothing until exoPlayerHelper exists, since the focus helper is built around it.
        if (exoPlayerHelper != null) {
            if (audioFocusHelper == null) {
                audioFocusHelper = new AudioFocusHelper(this, exoPlayerHelper);
            }
            audioFocusHelper.requestAudioFocus();
        }

    }

    @Override
    public void onMetadata(Metadata metadata) {
        Timber.d("onMetadata ");

        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);

            // Only user-defined TXXX ID3 frames are logged; other metadata entries are skipped.
            if (entry instanceof TxxxFrame) {
                String id = ((TxxxFrame) entry).id;
                String value = ((TxxxFrame) entry).value;
                Timber.d( " onMetadata : id : " + id);
                Timber.d(" onMetadata : value : " + value);
            }
        }

    }

    /**
     * Local binder that hands back this service instance, so bound clients call its methods
     * directly.
     */
    public class RadioBinder
            extends Binder {

        public RadioService getRadioService() {
            return RadioService.this;
        }

    }

    /**
     * Callbacks for player events, set through setPlayerListener; with none set, errors are only
     * logged and other events dropped.
     */
    public interface PlayerListener {

        void onPlayerPreparing();

        void onPlayerIsPrepared();

        void onPlayerError();
    }

}
