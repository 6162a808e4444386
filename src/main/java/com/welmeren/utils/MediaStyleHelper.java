/*
 * Builds a media-style notification from a MediaSessionCompat: text comes from the session's
 * current metadata, tapping opens the session activity, a single play/pause action sends
 * ACTION_PLAY_PAUSE through the media button receiver, and dismissing sends ACTION_STOP. The
 * caller gets the builder and must build and post it; the action reflects isPlaying only as
 * passed, so a playback change needs a new builder.
 */
package com.welmeren.utils;

import android.content.Context;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.fennozo.tv.R;

/**
 * Media Notification Builder
 */

public class MediaStyleHelper {

    /**
     * Create a Media Style notification.
     *
     * @param channelId notification channel id
     * @param isPlaying media state
     */
    public static NotificationCompat.Builder createMediaNotification(Context context,
                                                                     String channelId,
                                                                     boolean isPlaying,
                                                                     MediaSessionCompat mediaSession) {
        // Get the controller
        MediaControllerCompat controller = mediaSession.getController();
        // The session must already have metadata; a null from getMetadata() throws
        // NullPointerException before any builder is made.
        MediaDescriptionCompat mediaDescription = controller.getMetadata().getDescription();
        // Title, subtitle and description map to content title, content text and subtext;
        // setOnlyAlertOnce keeps updates of a posted notification from alerting again; while
        // playing, the action shows the pause icon and label, otherwise play.
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(mediaDescription.getTitle())
                .setContentText(mediaDescription.getSubtitle())
                .setSubText(mediaDescription.getDescription())
                .setOnlyAlertOnce(true)
                .setContentIntent(controller.getSessionActivity())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        // Show the first action in the compact view
                        .setShowActionsInCompactView(new int[]{0})
                        .setMediaSession(mediaSession.getSessionToken()))
                // Play/pause button
                .addAction(new NotificationCompat.Action(
                        isPlaying ? R.drawable.ic_pause_white : R.drawable.ic_play_white,
                        context.getString(isPlaying ? R.string.pause : R.string.play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)))
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(1);
    }
}
