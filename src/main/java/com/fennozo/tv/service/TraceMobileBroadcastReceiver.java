/*
 * Posts each received broadcast's okToViewFennoZo boolean extra to the default EventBus as a
 * TraceMobileEvent, using false when absent.
 */
package com.fennozo.tv.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

public class TraceMobileBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new TraceMobileEvent(intent.getBooleanExtra("okToViewFennoZo", false)));
    }
}
