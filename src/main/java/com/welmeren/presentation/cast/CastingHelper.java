/*
 * Hands playback of one item from a local Player over to a Cast receiver, then switches the screen
 * to ExpandedControlsActivity. The constructor stores the media details and calls initCastPlayer.
 * If a device is already connected, the current session is attached at once. Otherwise a
 * CastPlayer waits for a session, and sessionListener attaches it once it starts or resumes.
 * Attaching loads a MediaInfo built from the stored fields, starting at the local player's
 * position. The receiver's first status update opens the expanded controls and finishes the
 * calling activity.
 */
package com.welmeren.presentation.cast;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.npaw.youbora.lib6.YouboraUtil;
import com.npaw.youbora.lib6.plugin.Options;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CastingHelper {
    private final String title;
    private final String imageUrl;
    private final String licenseUrl;
    private final String mediaUrl;
    private final int streamType;
    private final int durationSeconds;
    private final CastContext castContext;
    private final FragmentActivity activity;
    private final Player player;
    private final Options youboraOptions;
    /**
     * Created only on the not-yet-connected path, and released and set back to null when the
     * activity is destroyed.
     */
    private CastPlayer castPlayer;
    /**
     * Set on the first onCastSessionAvailable call, so later calls return without registering the
     * session listener again.
     */
    private boolean sessionStarted = false;

    /**
     * Stays null until attachSession runs; while it is null, loadRemoteMedia returns without
     * loading.
     */
    private CastSession castSession;

    public CastingHelper(
            String title, String imageUrl,
            String mediaUrl, String licenseUrl, int streamType,
            int durationSeconds, Player player,
            FragmentActivity activity, CastContext castContext,
            Options youboraOptions) {


        this.title = title;
        this.imageUrl = imageUrl;
        this.mediaUrl = mediaUrl;
        this.streamType = streamType;
        this.durationSeconds = durationSeconds;
        this.activity = activity;
        this.castContext = castContext;
        this.player = player;
        this.licenseUrl = licenseUrl;
        this.youboraOptions = youboraOptions;
        // Field initializers, sessionListener among them, have already run before this body, so
        // the listener exists when initCastPlayer registers it.
        initCastPlayer();
    }

    private void initCastPlayer() {

        // An existing connection skips the CastPlayer, the lifecycle observer and the availability
        // listener entirely, and the media is loaded straight away.
        if (castContext.getCastState() == CastState.CONNECTED) {
            attachSession(castContext.getSessionManager().getCurrentCastSession());
            return;
        }

        if (castPlayer != null) {
            return;
        }
        castPlayer = new CastPlayer(castContext);
        // Ties the CastPlayer to the activity's life: on ON_DESTROY the observer removes itself,
        // and releaseCastPlayer drops the session listener and the player.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    releaseCastPlayer();
                }
            }
        });
        castPlayer.setSessionAvailabilityListener(new CastPlayer.SessionAvailabilityListener() {
            @Override
            public void onCastSessionAvailable() {

                if (sessionStarted) {
                    return;
                }

                sessionStarted = true;

                // If a session is available but not yet CONNECTED, loading waits for
                // sessionListener's start or resume callbacks.
                if (castContext.getCastState() == CastState.CONNECTED) {
                    CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
                    attachSession(castSession);
                } else {
                    castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
                }
            }

            @Override
            public void onCastSessionUnavailable() {

            }
        });
    }

    private void releaseCastPlayer() {
        // The session listener is removed whether or not a CastPlayer exists. The availability
        // listener is cleared before release.
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(null);
            castPlayer.release();
            castPlayer = null;
        }
    }

    private void attachSession(CastSession castSession) {
        this.castSession = castSession;
        loadRemoteMedia();
    }

    private void loadRemoteMedia() {
        // With no session or no remote media client, nothing is loaded and no listener is added.
        if (castSession == null || castSession.getRemoteMediaClient() == null) {
            return;
        }


        final RemoteMediaClient client = castSession.getRemoteMediaClient();

        // Added before load so that the status update caused by the load is seen. It reacts to the
        // first update only, because it removes itself.
        client.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {

                if (CastingHelper.this.activity != null) {
                    Intent selecionarIntent = new Intent(activity, ExpandedControlsActivity.class);
                    activity.startActivity(selecionarIntent);
                    client.removeListener(this);
                    // Dropping the session listener here stops later start or resume events from
                    // calling attachSession and loading the media a second time.
                    castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
                    activity.finish();
                }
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

        // The local position in milliseconds is cast to int and used as the start position, with
        // autoplay true, so the receiver carries on where local playback stood.
        int position = (int) player.getCurrentPosition();
        client.load(buildMediaInfo(), true, position);
    }


    private MediaInfo buildMediaInfo() {

        MediaMetadata movieMetadata =
                new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.addImage(new WebImage(Uri.parse(imageUrl)));

        // Takes everything from the last dot of the last path segment, so ".../clip.mpd" gives
        // ".mpd". A null URL or a segment without a dot gives "", which falls through to the HLS type.
        String lastSegment = mediaUrl != null ? Uri.parse(mediaUrl).getLastPathSegment() : null;
        String fileExtension = lastSegment != null && lastSegment.lastIndexOf(".") >= 0 ?
                lastSegment.substring(lastSegment.lastIndexOf(".")) : "";


        // Only ".mpd" and ".aac" are matched. Every other extension is sent as HLS.
        String contentType = fileExtension.equals(".mpd") ? "application/dash+xml" :
                fileExtension.equals(".aac") ? "audio/mp4" : "application/x-mpegurl";


        // The duration is held in seconds and converted to milliseconds, so 90 becomes 90000.
        MediaInfo.Builder builder = new MediaInfo.Builder(mediaUrl).setStreamType(streamType)
                .setContentType(contentType)
                .setMetadata(movieMetadata)
                .setStreamDuration(TimeUnit.SECONDS.toMillis(durationSeconds));


        JSONObject jsonObj = new JSONObject();


        if (youboraOptions != null) {
            // The object from YouboraUtil.bundleToJson replaces the empty one, so licenseUrl is added
            // alongside its fields.
            jsonObj = YouboraUtil.bundleToJson(youboraOptions.toBundle());
        }

        // If put throws, the error is printed and the custom data goes out without the license
        // URL. With neither Youbora options nor a license URL, the custom data is an empty object.
        if (licenseUrl != null) {
            try {
                jsonObj.put("licenseUrl", licenseUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        builder.setCustomData(jsonObj);
        return builder.build();
    }

    //CAST SESSION LISTENER
    private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener() {
        @Override
        public void onSessionEnding(Session session) {
            handleEnding((CastSession) session);
        }

        @Override
        public void onSessionResumeFailed(Session session, int i) {
            handleResumeFailed((CastSession) session, i);
        }

        @Override
        public void onSessionResuming(Session session, String id) {
            handleResuming((CastSession) session, id);
        }

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {
            handleResumed((CastSession) session, wasSuspended);
        }

        @Override
        public void onSessionStarting(Session session) {
            handleStarting((CastSession) session);
        }

        @Override
        public void onSessionSuspended(Session session, int i) {
            handleSuspended((CastSession) session, i);
        }

        @Override
        public void onSessionStarted(Session session, String id) {
            handleStartedWithId((CastSession) session, id);
        }

        @Override
        public void onSessionEnded(Session session, int i) {
            handleEnded((CastSession) session, i);
        }

        @Override
        public void onSessionStartFailed(Session session, int i) {
            handleStartFailed((CastSession) session, i);
        }

        public void handleEnding(CastSession session) {
        }

        public void handleResumeFailed(CastSession session, int error) {
            refreshState();
        }

        public void handleResuming(CastSession session, String sessionId) {
        }

        public void handleStarting(CastSession session) {
        }

        public void handleEnded(CastSession session, int error) {
            refreshState();
        }

        public void handleStartFailed(CastSession session, int error) {
            refreshState();
        }

        public void handleStartedWithId(CastSession session, String sessionId) {
            attachSession(session);
        }

        public void handleResumed(CastSession session, boolean wasSuspended) {
            attachSession(session);
        }

        public void handleSuspended(CastSession session, int reason) {
            refreshState();
        }
    };


    private void refreshState() {
    }


    /**
     * Checks the session manager's current session, not the castSession field, so it can report
     * true before any media has been loaded.
     */
    public boolean isSessionConnected() {
        return castContext.getSessionManager().getCurrentCastSession() != null;
    }
}
