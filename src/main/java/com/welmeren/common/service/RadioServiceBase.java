/*
 * Drives radio playback around a shared player manager. play clears earlier subscriptions, fetches
 * the stream URL on an io thread and, back on the main thread, prepares and starts the player.
 * Player listener events and explicit calls funnel into setPlayingStatus, which publishes the
 * state and refreshes the foreground notification, while a separate subscription feeds song
 * metadata into statusLiveData. Listening time lives in playStartedAt and pausedAt and is reported
 * by trackListening when a station is replaced or stopped, or when the service is destroyed.
 */
package com.welmeren.common.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Plays one radio station at a time. Clients bind it (RadioBinder) and watch statusLiveData (the
 * station, song on air and image) and statusUpdatesLiveData (the playing state). A started
 * service with PLAYBACK_ITEM plays that station; while no client is bound and a station plays it
 * stays in the foreground with the notification that the subclass builds.
 */
public abstract class RadioServiceBase extends Service {
    public static final String PLAYBACK_ITEM = "PLAYBACK_ITEM";
    public static final String START_FOREGROUND = "START_FOREGROUND";
    public static final String TARGET_CLASS = "TARGET_CLASS";
    /**
     * startForeground reuses this id on every call, so each status change replaces the one
     * notification instead of adding another.
     */
    protected static final int NOTIFICATION_ID = 580;
    private static final String STREAM_TYPE = "radio";

    public enum PlayingStatus {BUFFERING, PLAYING, PAUSED, STOPPED, CASTING, ERROR}

    /**
     * Both values are set with setValue, which LiveData allows only on the main thread; this is
     * why the Rx chains below observe on the main thread.
     */
    public final MutableLiveData<RadioStatus> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<PlayingStatus> statusUpdatesLiveData = new MutableLiveData<>();

    @Inject
    ExoPlayerManager playerManager;
    @Inject
    AccountDataSource accountDataSource;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    StreamRepository radioRepository;
    @Inject
    MoovDigitalRepository radioMetadataProvider;

    private final RadioBinder binder = new RadioBinder();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null whenever no station is active; updatePlayingStatus, resume, isPlaying and
     * updateForeground all check it.
     */
    private TileItemUiModel item;
    private String origin;
    /**
     * Both are elapsedRealtime milliseconds, and 0 means unset, which pause and trackListening
     * treat as nothing to count.
     */
    private long playStartedAt;
    private long pausedAt;
    /**
     * While true, updateForeground does nothing, so no notification is posted while a client is
     * bound.
     */
    private boolean clientBound;
    private Class<?> targetClass;
    /**
     * The player that playerListener was last added to; preparePlayer may return the same instance
     * again, and this field keeps the listener from being added twice.
     */
    private SimpleExoPlayer listenedPlayer;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            updatePlayingStatus();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updatePlayingStatus();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Timber.e(error);
            setPlayingStatus(PlayingStatus.ERROR);
        }
    };

    /**
     * The notification shown while the service plays in the foreground; a tap opens targetClass.
     */
    protected abstract Notification createNotification(RadioStatus status, boolean playing, Class<?> targetClass);

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first because every later method relies on the injected fields.
        DaggerTraceRadioServiceComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build()
                .inject(this);
        statusUpdatesLiveData.setValue(PlayingStatus.STOPPED);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only a present extra replaces targetClass, so a later intent without it keeps the
            // earlier target.
            if (intent.getSerializableExtra(TARGET_CLASS) != null) {
                targetClass = (Class<?>) intent.getSerializableExtra(TARGET_CLASS);
            }
            TileItemUiModel tile = intent.getParcelableExtra(PLAYBACK_ITEM);
            if (tile != null) {
                // Stations started from an intent report an empty origin.
                play(tile, "");
            }
            if (intent.getBooleanExtra(START_FOREGROUND, false)) {
                // Forcing clientBound to false lets updateForeground post the notification even if
                // a client had been marked bound.
                clientBound = false;
                updateForeground();
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * A client shows the player itself, so the notification goes.
     */
    public void onClientBound() {
        clientBound = true;
        stopForeground(true);
    }

    /**
     * Called before a client unbinds. A playing station keeps the service started in the
     * foreground (a tap on the notification opens targetClass); otherwise the service ends with
     * the unbind.
     */
    public void prepareForUnbind(Class<?> targetClass, Class<?> serviceClass) {
        clientBound = false;
        this.targetClass = targetClass;
        if (item != null) {
            // Starting the service lets it outlive the client's unbind; a service that is only
            // bound ends when its last client unbinds.
            startService(new Intent(this, serviceClass));
            updateForeground();
        } else {
            stopSelf();
        }
    }

    /**
     * Fetches the station's stream and plays it; origin is reported with the listening time.
     */
    public void play(TileItemUiModel item, String origin) {
        // The previous station's time is reported before item and origin are overwritten, and
        // clearing the disposables drops its pending stream and song requests so their late
        // results cannot touch the new station.
        trackListening();
        disposables.clear();
        this.item = item;
        this.origin = origin;
        statusLiveData.setValue(new RadioStatus(item.getTitle(), item.getArtistName(), item.getImage()));
        setPlayingStatus(PlayingStatus.BUFFERING);
        disposables.add(radioRepository.loadStream(STREAM_TYPE, item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onStreamLoaded(response), error -> onError(error)));
        observeSongs(item);
    }

    private void onStreamLoaded(StreamResponse response) {
        // A response with a non-empty error, or with an empty stream, ends in ERROR without
        // touching the player.
        if (!TextUtils.isEmpty(response.getError()) || TextUtils.isEmpty(response.getStream())) {
            onError(new IllegalStateException(response.getError()));
            return;
        }
        SimpleExoPlayer player = playerManager.preparePlayer(item.getId(), Uri.parse(response.getStream()));
        if (player != listenedPlayer) {
            player.addListener(playerListener);
            listenedPlayer = player;
        }
        playerManager.play();
        // Listening time counts from here, after the stream fetch, not from the call to play.
        playStartedAt = SystemClock.elapsedRealtime();
    }

    private void onError(Throwable error) {
        Timber.e(error);
        setPlayingStatus(PlayingStatus.ERROR);
    }

    /**
     * Polls the song on air while the station plays; the metadata provider repeats the request.
     */
    private void observeSongs(TileItemUiModel item) {
        // Stations without a metadata id keep the artist name set in play as the second line.
        if (TextUtils.isEmpty(item.getMoovDigitalId())) {
            return;
        }
        disposables.add(radioMetadataProvider.getCurrentSongMetaData(item.getMoovDigitalId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(song -> onSongChanged(item, song), error -> Timber.e(error)));
    }

    private void onSongChanged(TileItemUiModel item, CurrentSongMetaData song) {
        // Example: artist A and title B give "A - B"; an empty artist gives just B.
        String songName = TextUtils.isEmpty(song.getArtist())
                ? song.getTitle() : song.getArtist() + " - " + song.getTitle();
        // The cover from get200 is used when present and non-empty; otherwise the station image is
        // used.
        String image = song.getCover() != null && !TextUtils.isEmpty(song.getCover().get200())
                ? song.getCover().get200() : item.getImage();
        statusLiveData.setValue(new RadioStatus(item.getTitle(), songName, image));
        updateForeground();
    }

    private void updatePlayingStatus() {
        SimpleExoPlayer player = playerManager.getPlayer();
        // Listener events that arrive after stop, or before a player exists, are ignored.
        if (player == null || item == null) {
            return;
        }
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                // Buffering without playWhenReady is reported as PAUSED, since the player is not
                // meant to be playing.
                setPlayingStatus(player.getPlayWhenReady() ? PlayingStatus.BUFFERING : PlayingStatus.PAUSED);
                break;
            case Player.STATE_READY:
                setPlayingStatus(player.getPlayWhenReady() ? PlayingStatus.PLAYING : PlayingStatus.PAUSED);
                break;
            case Player.STATE_ENDED:
                // An ended stream goes through the full stop, which releases the player and the
                // service.
                stop();
                break;
            default:
                break;
        }
    }

    public void pause() {
        // Only the first pause is recorded, so pausing again does not push pausedAt later and
        // count paused time; nothing is recorded before playback has started.
        if (playStartedAt > 0 && pausedAt == 0) {
            pausedAt = SystemClock.elapsedRealtime();
        }
        playerManager.pause();
        setPlayingStatus(PlayingStatus.PAUSED);
    }

    public void resume() {
        if (item == null) {
            return;
        }
        // A released player means a fresh play, with the stream fetched again.
        if (playerManager.getPlayer() == null) {
            play(item, origin);
            return;
        }
        if (pausedAt > 0 && playStartedAt > 0) {
            // Shifting the start by the pause length removes the paused time. Example: start
            // 10000, pause at 40000 and resume at 70000 give a start of 40000, so a report at
            // 100000 counts 60 seconds, 30 before the pause and 30 after it.
            playStartedAt += SystemClock.elapsedRealtime() - pausedAt;
        }
        pausedAt = 0;
        playerManager.play();
        updatePlayingStatus();
    }

    /**
     * Ends the station: the player is released and the service stops once no client is bound.
     */
    public void stop() {
        trackListening();
        disposables.clear();
        // Clearing item turns later listener events and foreground updates into no-ops, and
        // clearing listenedPlayer makes the next prepared player get the listener again.
        item = null;
        listenedPlayer = null;
        playerManager.releasePlayer();
        // STOPPED is published while item is already null, so updateForeground posts nothing and
        // stopForeground then removes the notification.
        setPlayingStatus(PlayingStatus.STOPPED);
        stopForeground(true);
        stopSelf();
    }

    public boolean isPlaying() {
        return item != null && playerManager.isPlaying();
    }

    private void setPlayingStatus(PlayingStatus status) {
        statusUpdatesLiveData.setValue(status);
        updateForeground();
    }

    private void updateForeground() {
        // The notification needs a station, a status to show and no bound client.
        if (clientBound || item == null || statusLiveData.getValue() == null) {
            return;
        }
        startForeground(NOTIFICATION_ID, createNotification(statusLiveData.getValue(), isPlaying(), targetClass));
    }

    /**
     * Reports the station played and for how long (seconds), once per station.
     */
    private void trackListening() {
        if (item != null && playStartedAt > 0) {
            // A paused station counts only up to the pause. Example: a start of 5000 and a current
            // time of 65000 with no pause give 60 seconds; integer division drops any remaining
            // fraction.
            long end = pausedAt > 0 ? pausedAt : SystemClock.elapsedRealtime();
            long seconds = (end - playStartedAt) / 1000;
            analyticsManager.trackRadioPlayed(origin, item.getGenre(), item.getTitle(), seconds);
        }
        // Both fields are reset even when nothing was reported, so a stale pause time never
        // carries over to the next station.
        playStartedAt = 0;
        pausedAt = 0;
    }

    @Override
    public void onDestroy() {
        // Unlike clear, dispose also disposes any subscription added afterwards.
        disposables.dispose();
        if (item != null) {
            trackListening();
            playerManager.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * Hands bound clients the service instance itself (same process only).
     */
    public class RadioBinder extends Binder {
        public RadioServiceBase getService() {
            return RadioServiceBase.this;
        }
    }
}
