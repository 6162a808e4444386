/*
 * Turns a fired reminder broadcast into a high-priority notification that opens StartUpActivity
 * when tapped. The broadcast's TITLE and CONTENT_TEXT extras fill the notification text, and its
 * data URI is passed on to the activity. On Android O and later, the channel is registered before
 * posting.
 */
package com.welmeren.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.welmeren.presentation.startup.StartUpActivity
import com.fennozo.tv.R

class ReminderBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.e("reminder", "event reminder fired")
        val notificationIntent = Intent(context, StartUpActivity::class.java)
        // Marks the launched activity intent as coming from a notification.
        notificationIntent.putExtra("fromNotification", true)

        notificationIntent.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = Intent.ACTION_VIEW
            data = intent.data
        }
        val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0)


        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder = NotificationCompat.Builder(context.applicationContext, "default")
        // A missing extra gives an empty title rather than null; the content text below follows
        // the same rule.
        notificationBuilder.setContentTitle(if (intent.hasExtra("TITLE")) intent.getStringExtra("TITLE") else "")
                .setSmallIcon(R.mipmap.ic_launcher)

                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)))
                .setContentText(if (intent.hasExtra("CONTENT_TEXT")) intent.getStringExtra("CONTENT_TEXT") else "")
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        // On O and later this channel id replaces "default" from the builder, and re-creating an
        // existing channel does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("10001", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationBuilder.setChannelId("10001")
            manager.createNotificationChannel(channel)
        }



        // The id is the low 32 bits of the current time in milliseconds, so reminders fired at
        // different moments post separate notifications rather than replacing each other.
        manager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())


    }

    companion object {
    }
}
