/*
 * Plays a radio stream as a foreground service with a notification, a media session and audio
 * focus handling. Clients either call start(), which passes the item, start position and stream
 * URL through the intent to onStartCommand, or bind and call methods through RadioBinder.
 * startPlayback prepares the stream, attaches the player to the media session and seeks; seekTo in
 * turn plays and promotes the service with a notification built from the current play state.
 * Session controls arrive through playbackController and headphone unplugging through
 * noisyReceiver. Each play opens a new Youbora analytics session, which pause, stop and
 * releasePlayer close.
 */
package com.welmeren.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.AudioAttributesCompat;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.DefaultPlaybackController;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.SSPlayerEventListener;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Versions;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.ssplayer.managers.exoplayer.ExoPlayerManager;
import com.welmeren.utils.MediaStyleHelper;
import com.welmeren.utils.afocus.AudioFocusAwarePlayer;
import com.welmeren.utils.afocus.AudioFocusHelper;
import com.welmeren.utils.afocus.AudioFocusRequestCompat;
import com.fennozo.tv.R;

import javax.inject.Inject;

public class RadioService extends Service implements AudioFocusAwarePlayer {
    private static final String NOTIFICATION_CHANNEL_ID = "com.fennozo.tv_radio_service";
    private static final int NOTIFICATION_ID = 579;
    private static final String START_SERVICE_ACTION = "START_SERVICE";
    private static final String STOP_SERVICE_ACTION = "ACTION_STOP_SERVICE";
    private static final String EXTRA_VOD = "EXTRA_VOD";
    private static final String CURRENT_POSITION = "CURRENT_POSITION";
    private static final String STREAM_URL = "STREAM_URL";

    private static final int REQUEST_CODE = 885;
    /**
     * Returned by onBind; its getService hands bound clients this instance.
     */
    private RadioBinder binder = new RadioBinder();
    private NotificationManagerCompat notificationManager;
    private MediaSessionCompat mediaSession;
    private PlaybackItem playbackItem;
    private AudioFocusHelper audioFocusHelper;
    private AudioFocusRequestCompat audioFocusRequest;
    /**
     * Position saved by pause and stop for getLastPosition; stays 0 until one of them runs with a
     * player.
     */
    private long lastPosition;
    /**
     * Non-null only from play until the next pause or releasePlayer.
     */
    private Exoplayer2Adapter playerAdapter;
    /**
     * Set only from the start intent in onStartCommand; play reads it to build the Youbora
     * options.
     */
    private String streamUrl;
    private String mediaId;

    private MediaSessionConnector mediaSessionConnector;
    /**
     * Routes session play, pause and stop commands into this service's focus and playback logic
     * instead of straight to the player.
     */
    private MediaSessionConnector.PlaybackController playbackController = new DefaultPlaybackController(
            5000, 15000, 2) {

        @Override
        public void onPlay(Player player) {
            // Playback resumes only when focus is granted; otherwise a short toast is shown and
            // the player is left as it is.
            if (!ensureAudioFocus()) {
                Toast.makeText(
                        getApplicationContext(),
                        getApplicationContext().getString(R.string.audiofocus_request_failed),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Seeking to the current position reuses seekTo, which also calls play and
                // refreshes the foreground notification.
                seekTo(player.getCurrentPosition());
            }
        }

        @Override
        public void onPause(Player player) {
            // pause already posts the paused notification and records lastPosition; focus is given
            // up last.
            pause();
            player.seekTo(player.getCurrentPosition());
            abandonAudioFocus();
        }

        @Override
        public void onStop(Player player) {
            // Focus is dropped before stop releases the player and ends the service.
            abandonAudioFocus();
            stop();
        }
    };

    @Inject
    ExoPlayerManager playerManager;
    @Inject
    StreamRepository streamRepository;
    @Inject
    StartUpRepository startUpRepository;
    @Inject
    YouboraRepository youboraRepository;

    /**
     * Started with startForegroundService, so the service has to call startForeground soon after;
     * seekTo does this once startPlayback runs with a player manager present.
     */
    public static void start(Context context, PlaybackItem vod, long currentPosition, String streamUrl) {
        Intent intent = createIntent(context);
        intent.setAction(START_SERVICE_ACTION);
        intent.putExtra(EXTRA_VOD, vod);
        intent.putExtra(CURRENT_POSITION, currentPosition);
        intent.putExtra(STREAM_URL, streamUrl);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * BIND_AUTO_CREATE runs onCreate if needed but not onStartCommand, so a bound client must call
     * startPlayback itself.
     */
    public static void bind(Context context, ServiceConnection connection) {
        Intent intent = createIntent(context);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void stop(Context context) {
        Intent intent = createIntent(context);
        context.stopService(intent);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, RadioService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs first so playerManager and the repositories are set before any command or
        // bound call reaches them.
        RadioServiceComponent component = DaggerRadioServiceComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
        component.inject(this);

        initAudioFocus();
        // Paired with unregisterReceiver in onDestroy, which throws if the receiver was never
        // registered.
        registerNoisyReceiver();
        initNotifications();
        initMediaSession();
    }

    private void initAudioFocus() {
        audioFocusHelper = new AudioFocusHelper(this);
        audioFocusRequest = new AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(audioFocusHelper.getListenerForPlayer(this))
                .setWillPauseWhenDucked(true)
                .setAudioAttributes(new AudioAttributesCompat.Builder()
                        .setContentType(1)
                        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                        .setFlags(AudioAttributesCompat.FLAG_AUDIBILITY_ENFORCED)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build())
                .build();
    }

    private void initNotifications() {
        notificationManager = NotificationManagerCompat.from(this);
        // Notification channels exist only from Oreo on; earlier versions post without one.
        if (Versions.isAtLeastOreo()) {
            createNotificationChannel();
        }
    }

    private void createNotificationChannel() {
        CharSequence name = getResources().getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel whose id already exists does nothing, so repeating this on every
        // onCreate is harmless.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initMediaSession() {
        mediaSession = new MediaSessionCompat(this, getPackageName());
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setMediaButtonReceiver(createMediaButtonIntent());
        // No player is attached yet; startPlayback supplies it. The metadata lambda reads
        // playbackItem each time it runs, so it follows the current item.
        mediaSessionConnector = new MediaSessionConnector(mediaSession, playbackController, player -> createMetadata(player));
        mediaSession.setActive(true);
    }

    private MediaMetadataCompat createMetadata(Player player) {
        String title = "";
        String artist = "";
        // With no item started, title and artist stay empty strings rather than null.
        if (playbackItem != null) {
            title = playbackItem.getUrl();
            artist = playbackItem.getThumbnailUrl();
        }
        return new MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist)
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putText(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .build();
    }

    private void registerNoisyReceiver() {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, filter);
    }

    private boolean ensureAudioFocus() {
        return requestAudioFocus();
    }

    private boolean requestAudioFocus() {
        return audioFocusHelper.requestAudioFocus(audioFocusRequest);
    }

    private void abandonAudioFocus() {
        audioFocusHelper.abandonAudioFocus(audioFocusRequest);
    }

    public PendingIntent createMediaButtonIntent() {
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // Lets the system deliver media button presses to MediaButtonReceiver, which forwards them
        // to this service, where onStartCommand hands them to the session.
        return PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // handleIntent ignores intents that are not media button events, so start and stop intents
        // fall through to the action checks below.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(START_SERVICE_ACTION)) {
                this.playbackItem = intent.getParcelableExtra(EXTRA_VOD);
                // Defaults to position 0 when the intent carries no position.
                long currentPosition = intent.getLongExtra(CURRENT_POSITION, 0);
                streamUrl = intent.getStringExtra(STREAM_URL);
                ensureAudioFocus();
                startPlayback(this.playbackItem, currentPosition, streamUrl);
            } else if (intent.getAction().equals(STOP_SERVICE_ACTION)) {
                // stopSelf leads to onDestroy, which cancels the notification and releases the
                // session and player.
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // Pauses playback when audio output becomes noisy, e.g. headphones are unplugged
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pausing only when something is playing avoids rebuilding the notification on a noisy
            // event while idle.
            if (playerManager != null && playerManager.getPlayer() != null) {
                if (playerManager.isPlaying()) {
                    pause();
                }
            }
        }
    };

    public void startPlayback(PlaybackItem data, long position, String streamUrl) {
        // A null item leaves the previous mediaId in place.
        if (data != null) {
            mediaId = data.getId();
        }
        // Preparing first means getPlayer below is read after the new stream has been set up.
        prepareStream(streamUrl);

        if (playerManager != null) {
            if (playerManager.getPlayer() != null) {
                mediaSessionConnector.setPlayer(playerManager.getPlayer(), null);
            }
        }

        mediaSession.setActive(true);
        // seekTo also plays and calls startForeground, meeting the promise that start() made to
        // the system.
        seekTo(position);
    }

    private void prepareStream(String streamUrl) {
        if (playerManager != null) {
            playerManager.preparePlayer("", Uri.parse(streamUrl));
            if (playerManager.getPlayer() != null) {
                // Every prepareStream call adds one more listener; each stops the service when
                // playback reaches the end.
                playerManager.getPlayer().addListener(new SSPlayerEventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_ENDED) {
                            stop();
                        }
                    }
                });
            }
        }
    }

    public void seekTo(long seekPos) {
        if (playerManager != null) {
            if (playerManager.getPlayer() != null) {
                playerManager.getPlayer().seekTo(seekPos);
            }
            play();
            // The notification reflects whether the player reports playing right after play().
            startForeground(NOTIFICATION_ID, buildNotification(playerManager.isPlaying()));
        }
    }

    private Notification buildNotification(boolean isPlaying) {
        if (!isPlaying) {
            // Leaves foreground state but keeps the notification, so paused playback stays
            // visible; with setOngoing(false) the user can then dismiss it.
            stopForeground(false);
        }
        Notification notification = MediaStyleHelper.createMediaNotification(this, NOTIFICATION_CHANNEL_ID, isPlaying, mediaSession)
                .setContentIntent(createContentIntent())
                .setOngoing(isPlaying)
                .setSmallIcon(R.drawable.ic_radio_white)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
        // The session is marked active only while playing.
        mediaSession.setActive(isPlaying);
        return notification;
    }

    private PendingIntent createContentIntent() {
        Intent intent = ExoPlayerActivity.createIntent(this, this.playbackItem, "");
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code, so the
        // extras match the current playbackItem.
        return PendingIntent.getActivity(this, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public long getLastPosition() {
        return lastPosition;
    }

    @Override
    public boolean isPlaying() {
        if (playerManager != null) {
            return playerManager.isPlaying();
        }
        return false;
    }

    @Override
    public void play() {
        if (playerManager != null) {
            // Each call closes the previous Youbora session, if any, and opens a new one bound to
            // the current player, giving one analytics session per play.
            playerManager.play();
            if (playerAdapter != null) {
                playerAdapter.fireStop();
            }
            playerAdapter = new Exoplayer2Adapter(playerManager.getPlayer());
            Options options = youboraRepository.buildOptions(playbackItem, false, streamUrl, "Android");
            Plugin youbora = new Plugin(options);
            youbora.setApplicationContext(getApplicationContext());
            youbora.setAdapter(playerAdapter);
            youbora.fireInit();

            playerAdapter.fireStart();
        }
    }

    @Override
    public void pause() {
        // The paused notification is posted before the player is paused.
        buildNotification(false);
        if (playerManager != null) {
            if (playerManager.getPlayer() != null) {
                this.lastPosition = playerManager.getPlayer().getCurrentPosition();
            }
            playerManager.pause();
        }
        if (playerAdapter != null) {
            playerAdapter.fireStop();
            playerAdapter = null;
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            if (playerManager.getPlayer() != null) {
                this.lastPosition = playerManager.getPlayer().getCurrentPosition();
            }
        }
        releasePlayer();
        // buildNotification(false) calls stopForeground(false) and posts a paused notification;
        // stopSelf then ends the service, and onDestroy cancels that notification.
        startForeground(NOTIFICATION_ID, buildNotification(false));
        stopSelf();
    }

    @Override
    public void setVolume(float volume) {
        if (playerManager != null) {
            if (playerManager.getPlayer() != null) {
                playerManager.getPlayer().setVolume(volume);
            }
        }
    }

    public boolean isCurrentMedia(String mediaId) {
        // False until a start with a non-null item has run; after that it compares against the id
        // saved by startPlayback.
        return this.mediaId != null && this.mediaId.equals(mediaId);
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate and playback set up: notification, session, player, noisy receiver
        // and audio focus.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        releasePlayer();
        unregisterReceiver(noisyReceiver);
        abandonAudioFocus();
        super.onDestroy();
    }

    /**
     * Used by stop and onDestroy, so it can run twice when stop's stopSelf leads to onDestroy;
     * nulling playerAdapter keeps fireStop from being sent a second time.
     */
    private void releasePlayer() {
        if (playerManager != null) {
            playerManager.releasePlayer();
        }
        if (playerAdapter != null) {
            playerAdapter.fireStop();
            playerAdapter = null;
        }
    }

    public class RadioBinder extends Binder {
        /**
         * Returns the live service object, which works only for clients in the same process.
         */
        public RadioService getService() {
            return RadioService.this;
        }
    }
}
