/*
 * Plays a video full screen and sets up casting for it, and LiveTvExoPlayerActivity and
 * ShowExoPlayerActivity extend it. onCreate binds the views, reads the title, content id, stream
 * URL and image URL from the launching intent, and builds the CastingPlayerHelper that the rest of
 * the class drives. onStart or onResume call determineAction on the trace view. onPause or onStop
 * log the watched position and release the player; which of each pair runs depends on the Android
 * version. setPlayerCastHelper, a listener callback, starts the player, the cast session and the
 * session listener in that order. Player callbacks create the subtitle and audio track helper once
 * playback is first ready, and any player error closes the screen.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cedexis.androidradar.Cedexis;
import com.cedexis.androidradar.RadarScheme;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.lorrivex.common.presentation.media.TraceExoPlayerView;
import com.lorrivex.common.presentation.media.TraceExoPlayerViewListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.radio_player.service.RadioService;
import com.fennozo.tv.presentation.activities.streaming.exo_player.SubtAndAudioView;
import com.fennozo.tv.presentation.base.BaseView;
import com.fennozo.tv.presentation.cast.CastingPlayerHelper;
import com.fennozo.tv.presentation.cast.ExpandedControlsActivity;
import com.fennozo.tv.presentation.helpers.CedexisHelper;
import com.fennozo.tv.presentation.helpers.GAHelper;
import com.fennozo.tv.presentation.helpers.TraceHelper;
import com.fennozo.tv.presentation.helpers.TrackSelectionHelper;
import com.fennozo.tv.presentation.helpers.VolumeHelper;

import java.util.Locale;

/**
 * Acts as its own player, controller-visibility, cast and trace-view listener, so the callbacks
 * below are invoked by those components rather than by the activity itself.
 */
public abstract class ExoPlayerActivity extends AppCompatActivity implements ExoPlayer.EventListener, PlaybackControlView.VisibilityListener,
        CastingPlayerHelper.OnStartExpandedController, BaseView, TraceExoPlayerViewListener {

    private static final String TAG = ExoPlayerActivity.class.getSimpleName();

    /**
     * Intent extra keys read in onCreate; the subclasses' launchActivity methods write them, so a
     * renamed key must change on both sides.
     */
    public static final String IMAGE_URL_KEY = "IMAGE_URL_KEY";
    public static final String CONTENT_ID_KEY = "CONTENT_ID_KEY";
    public static final String URI_KEY = "URI_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.player_view)
    SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.playPauseContainer)
    View playPauseContainer;
    @BindView(R.id.live_channels_recyclerV)
    RecyclerView liveChannelsRecyclerV;
    @BindView(R.id.channelsGridContainer)
    ViewGroup channelsGridContainer;
    @BindView(R.id.videoTitleTextView)
    TextView videoTitleTextV;
    @BindView(R.id.exo_position)
    View exoPositionV;
    @BindView(R.id.exo_progress)
    View exoProgressV;
    @BindView(R.id.exo_duration)
    View exoDurationV;
    @BindView(R.id.subtAndAudioView)
    SubtAndAudioView subtAndAudioView;
    @BindView(R.id.toolbar_bottom)
    Toolbar toolbarBottom;

    /**
     * Created lazily on the first STATE_READY and kept after that; while it is null the subtitle
     * menu item does nothing.
     */
    private TrackSelectionHelper trackSelectionHelper = null;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null for an
     * absent extra, so they can be null afterward.
     */
    protected String videoUrl = "";
    protected String contentId = "";
    private String mediaTitle = "";
    private String mediaUrl = "";

    protected CastingPlayerHelper castingPlayerHelper;

    // 1 = VOD, 2 = live
    protected int mediaTypeCast = 1;
    /**
     * May be null; onResume checks it before running the radar.
     */
    private Cedexis cedexis;
    private TraceExoPlayerView tracePlayerView;
    /**
     * Kept so setPlayerCastHelper can pass the restored state to initCast outside onCreate.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        //hide status and action bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature above must run before setContentView, because Android throws if a
        // feature is requested after content is set; the trace view becomes the whole content
        // view.
        tracePlayerView = new TraceExoPlayerView (this);
        setContentView(tracePlayerView);
        // Binding must follow setContentView because the ids are looked up in the hierarchy it
        // installs, and a missing id throws here.
        ButterKnife.bind(this);

        // -1 is the colour 0xFFFFFFFF (opaque white), so SRC_IN tints the spinner white.
        progressBar.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        setSupportActionBar(toolbarBottom);
        // The toolbar shows no title; the media title goes to videoTitleTextV below.
        getSupportActionBar().setTitle("");

        TraceHelper.stopRadioService(RadioService.class, this);
        // The image URL is stored as mediaUrl and is only passed to initCast along with the title.
        mediaUrl = getIntent().getStringExtra(IMAGE_URL_KEY);
        contentId = getIntent().getStringExtra(CONTENT_ID_KEY);
        videoUrl = getIntent().getStringExtra(URI_KEY);
        mediaTitle = getIntent().getStringExtra(TITLE_KEY);
        videoTitleTextV.setText(mediaTitle);

        new VolumeHelper((SeekBar) findViewById(R.id.volumeSeekBar), this);
        castingPlayerHelper = new CastingPlayerHelper(this,
                exoPlayerView, this, this, null);
        tracePlayerView.setPlayerViewListener(this);
        cedexis = CedexisHelper.getCedexisInstance(tracePlayerView);

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_action_bar_exo_player, menu);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu,
                R.id.ic_cast);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 24 and above a paused activity can still be visible in multi-window mode, so the
        // player work starts in onStart and ends in onStop; at 23 and below it runs in onResume
        // and onPause instead.
        if (Util.SDK_INT > 23) {
            tracePlayerView.determineAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On newer releases this repeats only when the view has no player yet, so one set up in
        // onStart is not set up twice.
        if ((Util.SDK_INT <= 23 || exoPlayerView.getPlayer() == null)) {
            tracePlayerView.determineAction();
        }
        if(cedexis != null) {
            CedexisHelper.radarAction(cedexis, RadarScheme.HTTPS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // trackPosition must run before releasePlayer so it reads the position of the still-live
        // player; setPlayerCastHelper adds the session listener again.
        if (Util.SDK_INT <= 23) {
            trackPosition();
            castingPlayerHelper.releasePlayer();
            castingPlayerHelper.removeSessionManagerListener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            trackPosition();
            castingPlayerHelper.releasePlayer();
            castingPlayerHelper.removeSessionManagerListener();
        }
    }

    private void trackPosition() {
        // Tags the event as live by class rather than by mediaTypeCast. Example: a show titled
        // Movie with content id 42 on an English locale gives the label VOD:Movie:42:eng, and the
        // value is the current position as a string.
        String liveOrVod = this instanceof LiveTvExoPlayerActivity ? "Live" : "VOD";
        String name = mediaTitle;
        String tpid = contentId;
        String language = Locale.getDefault().getISO3Language();
        GAHelper.getInstance().sendEvent("DurationWatched", liveOrVod + ":" + name + ":" + tpid + ":" + language,
                String.valueOf(castingPlayerHelper.getCurrentPosition()), this);
    }

    private boolean isLiveContent() {
        return mediaTypeCast == 2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_sub:
                if (trackSelectionHelper != null) {
                    // Toggles the subtitle and audio panel only after the track helper exists,
                    // which is after playback was first ready; every item, handled or not, still
                    // goes to the superclass.
                    subtAndAudioView.setVisibility(subtAndAudioView.getVisibility() == View.VISIBLE ? View
                            .GONE : View.VISIBLE);
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPlayerCastHelper() {
        // Starts the local player from videoUrl, then sets up cast with the title, image URL and
        // media type, then adds the session listener that onPause, onStop and
        // onStartExpandedController remove.
        castingPlayerHelper.initializePlayer(videoUrl);
        castingPlayerHelper.initCast(this, savedInstanceState, mediaTitle, mediaUrl, mediaTypeCast, this);
        castingPlayerHelper.addSessionManagerListener();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // When the playback controller hides, the subtitle panel and the channel grid hide with
        // it; VISIBLE changes nothing here.
        if (visibility == View.GONE) {
            subtAndAudioView.setVisibility(View.GONE);
            channelsGridContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady,
                                     int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_READY:
                // Built only on the first ready state, from the helper's track selector; later
                // ready states reuse it.
                if (trackSelectionHelper == null) {
                    trackSelectionHelper = new TrackSelectionHelper(castingPlayerHelper
                            .getMappingTrackSelector(), subtAndAudioView);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartExpandedController() {
        // Hands playback to the expanded cast controls; the event is sent and the session listener
        // removed before finish closes this screen.
        Intent intent = new Intent(this, ExpandedControlsActivity.class);
        startActivity(intent);

        sendChromeCastGAEvent();

        castingPlayerHelper.removeSessionManagerListener();
        finish();
    }

    private void sendChromeCastGAEvent() {
        // Example: live media titled News gives the label News, and a show titled Movie with
        // content id 42 gives Movie_42.
        String action = isLiveContent() ? "LiveStreamed" :
                "VODStreamed";
        String label = isLiveContent() ? mediaTitle : mediaTitle + "_" + contentId;
        GAHelper.getInstance().sendEvent("Chromecast", action, label, this);
    }

    /**
     * The remaining player events need no handling; they are here to satisfy
     * ExoPlayer.EventListener.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object o) {
    }

    @Override
    public void onServerError() {
        // Any exception from building or showing the toast is swallowed, so this callback never
        // throws.
        try {
            Toast.makeText(this, R.string.server_connection_error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {}
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        // Any playback error ends the screen, with no retry.
        finish();
    }
}
