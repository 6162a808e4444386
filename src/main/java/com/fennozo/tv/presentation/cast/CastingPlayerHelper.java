/*
 * Connects an ExoPlayer-based player to Google Cast. initCast records the media title, image URL
 * and stream type, reads the current Cast session, and sends the stream to the receiver at once if
 * that session is already connected. The listener built in setupCastListener moves playbackLoc
 * between LOCAL and REMOTE as sessions start, resume, end, fail or suspend. On connect the media
 * is loaded remotely from the local player's position, and on disconnect local playback resumes.
 * The listener gets events only between addSessionManagerListener and
 * removeSessionManagerListener, and both do nothing until initCast has run.
 */
package com.fennozo.tv.presentation.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.fennozo.tv.presentation.activities.streaming.exo_player.ExoPlayerHelper;

public class CastingPlayerHelper extends ExoPlayerHelper {

    private static final String TAG = CastingPlayerHelper.class.getSimpleName();

    private CastContext castContext;
    private CastSession castSession;
    private SessionManagerListener<CastSession> sessionManagerListener;
    /**
     * Tells where playback happens now; it is set in initCast and by the session callbacks, and is
     * public so callers can read it.
     */
    public PlaybackLocation playbackLoc;
    private String mediaTitle = "";
    private String mediaImgUrl;
    /**
     * Passed straight to MediaInfo.Builder.setStreamType, so it must hold one of the Cast stream
     * type constants.
     */
    private int mediaTypeCast;
    private FragmentActivity activity;
    /**
     * Called once the receiver reports its first status after a remote load.
     */
    private OnStartExpandedController onStartExpandedController;

    public CastingPlayerHelper(Context context, SimpleExoPlayerView playerView, ExoPlayer.EventListener eventListener, PlaybackControlView.VisibilityListener visibilityListener, MetadataRenderer.Output listener) {
        super(context, playerView, eventListener, visibilityListener, listener);
    }

    public void initCast(FragmentActivity activity, Bundle savedInstanceState, String mediaTitle, String mediaImgUrl, int mediaTypeCast, OnStartExpandedController onStartExpandedController){
        this.activity = activity;
        this.onStartExpandedController = onStartExpandedController;
        this.mediaTitle = mediaTitle;
        this.mediaImgUrl = mediaImgUrl;
        this.mediaTypeCast = mediaTypeCast;
        // The shared CastContext and the current session come from the Cast framework; a null
        // session means nothing is connected yet.
        castContext = CastContext.getSharedInstance(activity);
        castSession = castContext.getSessionManager().getCurrentCastSession();
        // Building the listener here does not register it; the caller must still call
        // addSessionManagerListener to receive session events.
        setupCastListener();
        // REMOTE only when a session exists and is connected, so a Cast session that is already
        // running picks up this media straight away.
        playbackLoc = castSession != null && castSession.isConnected() ? PlaybackLocation.REMOTE : PlaybackLocation.LOCAL;

        switch (playbackLoc) {
            case REMOTE:
                loadRemoteMedia();
                break;
            default:
                break;
        }
    }

    /**
     * Called when a Cast session is started, used to load a piece of media onto the receiver by means
     * of RemoteMediaClient.
     */
    private void onCastConnected(CastSession castSession) {
        playbackLoc = PlaybackLocation.REMOTE;
        // The session passed to the callback replaces the one read in initCast, so loadRemoteMedia
        // works on the live session.
        this.castSession = castSession;
        loadRemoteMedia();
    }

    /**
     * Uses the RemoteMediaClient to load a piece of media onto the receiver
     */
    private void loadRemoteMedia() {
        // With no session or no remote media client there is nothing to load into, so the call
        // returns without doing anything.
        if (castSession == null) {
            return;
        }
        final RemoteMediaClient remoteClient = castSession.getRemoteMediaClient();
        if (remoteClient == null) {
            return;
        }
        // One-shot listener: on the first status update after this load it opens the expanded
        // controller and removes itself, so later updates do not reopen it; each load adds a fresh
        // one.
        remoteClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                onStartExpandedController.onStartExpandedController();
                remoteClient.removeListener(this);
            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }

            @Override
            public void onAdBreakStatusUpdated() {

            }
        });
        // Starts playback on the receiver right away (autoplay true) at the local position in
        // milliseconds, so 95000 ms played locally resumes at 1:35 on the receiver.
        remoteClient.load(buildMediaInfo(), true, (int) player.getCurrentPosition());
    }

    /**
     * Called when a Cast session is ended, we change our state back to local playback
     */
    private void onCastDisconnected() {
        playbackLoc = PlaybackLocation.LOCAL;
        // Restarts the local player because the session no longer plays the stream, then
        // invalidates the options menu so it is rebuilt for the new state.
        player.setPlayWhenReady(true);
        activity.invalidateOptionsMenu();
    }

    /**
     * Returns the MediaInfo for the current media
     */
    private MediaInfo buildMediaInfo() {
        // The metadata carries only the title and one image built from mediaImgUrl.
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, mediaTitle);
        movieMetadata.addImage(new WebImage(Uri.parse(mediaImgUrl)));

        // streamUrl and player are inherited from ExoPlayerHelper; the duration is whatever the
        // local player reports at the moment of the call.
        return new MediaInfo.Builder(streamUrl)
                .setStreamType(mediaTypeCast)
                .setContentType("videos/m3u8")
                .setMetadata(movieMetadata)
                .setStreamDuration(player.getDuration())
                .build();
    }

    /**
     * Must follow initCast, which creates both castContext and the listener; before that this does
     * nothing.
     */
    public void addSessionManagerListener() {
        if (castContext != null && sessionManagerListener != null) {
            castContext.getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
        }
    }

    /**
     * After this, session changes no longer update playbackLoc or load media.
     */
    public void removeSessionManagerListener() {
        if (castContext != null && sessionManagerListener != null) {
            castContext.getSessionManager().removeSessionManagerListener(sessionManagerListener, CastSession.class);
        }
    }

    /**
     * Creates the listener that switches between local and remote playback on Cast session events
     */
    private void setupCastListener() {
        // Started and resumed sessions count as connected; start failure, resume failure, end and
        // suspension all fall back to local playback, and the in-progress callbacks are ignored.
        sessionManagerListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onCastConnected(session);
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onCastConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onCastDisconnected();
            }

            @Override
            public void onSessionEnded(CastSession session, int error) {
                onCastDisconnected();
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onCastDisconnected();
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
                onCastDisconnected();
            }

            @Override
            public void onSessionStarting(CastSession session) {

            }

            @Override
            public void onSessionEnding(CastSession session) {

            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {

            }
        };
    }

    /**
     * LOCAL plays on the device's ExoPlayer, REMOTE on the Cast receiver.
     */
    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }

    /**
     * Implemented by the screen that should open the expanded Cast controller once remote playback
     * reports its status.
     */
    public interface OnStartExpandedController {
        void onStartExpandedController();
    }

}
