/*
 * Owns the lifecycle of one SimpleExoPlayer bound to a player view. The constructor prepares what
 * each player reuses: the user agent, an HTTP data source factory, a bandwidth meter, an adaptive
 * track selector and a process-wide cookie handler. initializePlayer builds a media source,
 * replaces any existing player and starts playback. releasePlayer and stopPlayer record the
 * position in seekToPosition so the next initializePlayer resumes there, while
 * reinitializePlayerForRadio clears it first. The player field is shared with AudioFocusHelper,
 * which reads and releases it from focus callbacks.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class ExoPlayerHelper {
    public static final int SHOW_TIME_OUT_INDEFINITE = -1;
    public static final int SHOW_TIME_OUT_DEFAULT_MS = 3000;
    private static final String TAG = SimpleExoPlayer.class.getSimpleName();
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
    private Context context;
    private ExoPlayer.EventListener eventListener;
    private PlaybackControlView.VisibilityListener visibilityListener;
    private MetadataRenderer.Output metadataListener;
    private String userAgent;
    private DataSource.Factory mediaDataSourceFactory;
    private Handler mainHandler;
    private MappingTrackSelector trackSelector;
    /**
     * The same meter feeds the HTTP data source and the adaptive track selection, so measured
     * download speed drives the choice of video quality.
     */
    private DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    protected SimpleExoPlayerView exoPlayerView;
    protected SimpleExoPlayer player;
    protected String streamUrl = "";
    /**
     * Playback position in milliseconds, saved by releasePlayer and stopPlayer and applied on the
     * next initializePlayer; 0 means the start of the stream.
     */
    protected long seekToPosition = 0;

    public ExoPlayerHelper(Context context,
                           SimpleExoPlayerView exoPlayerView,
                           ExoPlayer.EventListener eventListener,
                           PlaybackControlView.VisibilityListener visibilityListener,
                           MetadataRenderer.Output metadataListener) {
        this.context = context;
        this.exoPlayerView = exoPlayerView;

        this.eventListener = eventListener;
        this.visibilityListener = visibilityListener;
        this.metadataListener = metadataListener;
        this.userAgent = Util.getUserAgent(this.context, "TraceAppBase");
        // Connect and read timeouts use the library defaults. The final true
        // allows redirects between HTTP and HTTPS.
        this.mediaDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, BANDWIDTH_METER,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
        this.mainHandler = new Handler();
        // Sets the JVM-wide default cookie handler, which HttpURLConnection-based data sources
        // consult, and skips the call when it is already installed.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(BANDWIDTH_METER);
        this.trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

    }

    /**
     * Appends the cause's message straight after the prefix with no separator, so a source error
     * whose message is "timeout" gives getFormmatedMessage()timeout. If reading the cause throws,
     * for example when concat gets a null message, the catch returns the prefix, a space and that
     * exception's message. An unmatched type returns the bare prefix.
     */
    public static String getFormattedMessage(ExoPlaybackException error) {
        String errorString = null;
        try {
            errorString = "getFormmatedMessage()";
            switch (error.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    errorString = errorString.concat(error.getSourceException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    errorString = errorString.concat(error.getRendererException().getMessage());
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    errorString = errorString.concat(error.getUnexpectedException().getMessage());
                    break;
            }

        } catch (Exception e) {
            errorString = "getFormmatedMessage() "+e.getMessage();
        }

        return errorString;
    }

    public void reinitializePlayerForRadio(String streamUrl) {

        // Zeroing first makes a radio restart begin at position 0 instead of where the previous
        // player stopped.
        seekToPosition = 0;
        initializePlayer(streamUrl);
    }

    public void initializePlayer(String streamUrl) {

        this.streamUrl = streamUrl;
        Uri uri = Uri.parse(streamUrl);

        MediaSource mediaSource = ExoUtils.buildMediaSource(
                uri, context, userAgent,
                mediaDataSourceFactory,
                mainHandler, null);


        // Only one player exists at a time: the old one is released before its replacement is
        // created, so its resources are freed. Its position is not saved here, unlike in
        // releasePlayer.
        if (this.player != null) {
            this.player.release();
        }
        this.player = ExoPlayerFactory.newSimpleInstance(
                context, trackSelector,
                new DefaultLoadControl(), null,
                SimpleExoPlayer.EXTENSION_RENDERER_MODE_ON);
        this.player.addListener(eventListener);
        this.player.setMetadataOutput(metadataListener);
        this.player.seekTo(seekToPosition);

        // This runs only once player is non-null, since setExoPlayerView does nothing without a
        // player.
        setExoPlayerView(SHOW_TIME_OUT_DEFAULT_MS);

        this.player.prepare(mediaSource);
        this.player.seekTo(seekToPosition);
        this.player.setPlayWhenReady(true);

    }


    /**
     * Attaches the current player and the visibility listener to the view and sets the controller
     * timeout. It does nothing when either the view or the player is null, and it leaves
     * playWhenReady true.
     */
    public void setExoPlayerView(int showTimeOutMs) {
        if (this.exoPlayerView != null && this.player!=null) {

            this.player.setPlayWhenReady(false);
            this.exoPlayerView.setControllerShowTimeoutMs(showTimeOutMs);
            this.player.setPlayWhenReady(true);
            this.exoPlayerView.setControllerVisibilityListener(visibilityListener);
            this.exoPlayerView.setPlayer(this.player);
        }
    }

    public void releasePlayer() {
        if (this.player != null) {
            // The position is captured before release, and the null assignment marks that no
            // player exists for the null checks elsewhere.
            seekToPosition = this.player.getCurrentPosition();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Unlike releasePlayer, this keeps the instance, so the player field stays non-null and audio
     * focus callbacks still reach it.
     */
    public void stopPlayer() {
        if (this.player != null) {
            seekToPosition = this.player.getCurrentPosition();
            this.player.stop();
        }
    }

    public boolean isPlayerPlayWhenReady() {
        if (this.player == null) return false;
        return this.player.getPlayWhenReady();
    }

    /**
     * Requires a live player: unlike the getter above, this has no null check.
     */
    public void setPlayerPlayWhenReady(boolean b) {
        this.player.setPlayWhenReady(b);
    }



    public MappingTrackSelector getMappingTrackSelector() {
        return this.trackSelector;
    }

    public long getCurrentPosition() {
        if (this.player == null) return 0;
        return this.player.getCurrentPosition();
    }
}
