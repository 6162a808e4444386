/*
 * Stops the running radio service when it receives a broadcast, and builds the PendingIntent that
 * sends such a broadcast to this receiver.
 */
package com.fennozo.tv.presentation.activities.radio_player.broadcast_receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennozo.tv.presentation.activities.radio_player.service.RadioService;
import com.fennozo.tv.presentation.helpers.TraceHelper;

public class RadioBroadcastReceiver extends BroadcastReceiver {

    public static PendingIntent buildDeleteIntent(Context context){
        Intent intent = new Intent(context, RadioBroadcastReceiver.class);
        // Request code 0 and no flags mean repeated calls hand back the same PendingIntent for
        // this explicit intent.
        return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, 0);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if(TraceHelper.isServiceRunning(RadioService.class)){
            context.stopService(new Intent(context,  RadioService.class));
        }
    }
}
