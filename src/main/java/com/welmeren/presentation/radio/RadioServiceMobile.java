/*
 * Builds the radio notification whenever the base service asks, showing the status's channel and
 * song names and optionally opening an activity on tap.
 */
package com.welmeren.presentation.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.welmeren.common.service.RadioServiceBase;
import com.welmeren.common.service.RadioStatus;
import com.welmeren.common.utils.Versions;
import com.fennozo.tv.R;

/**
 * The phone app's radio service: the playback of RadioServiceBase with the phone's notification.
 * Started with PLAYBACK_ITEM (a TileItemUiModel) it plays that station; START_FOREGROUND puts it
 * in the foreground at once, with TARGET_CLASS the activity the notification opens.
 */
public class RadioServiceMobile extends RadioServiceBase {
    private static final String NOTIFICATION_CHANNEL_ID = "com.fennozo.tv_radio_service";

    @Override
    protected Notification createNotification(RadioStatus status, boolean playing, Class<?> targetClass) {
        // From Android 8.0 a notification needs a channel; registering the same id again on each
        // call does not create a duplicate, and low importance keeps it silent.
        if (Versions.isAtLeastOreo()) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_radio_white)
                .setContentTitle(status.channelName)
                .setContentText(status.songName)
                .setOngoing(playing)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // With no target class the notification has no tap action.
        if (targetClass != null) {
            Intent intent = new Intent(this, targetClass);
            // Reuses the target activity if it is already on top instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes each call refresh the one pending
            // intent, and FLAG_IMMUTABLE stops the receiving side from altering it.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
