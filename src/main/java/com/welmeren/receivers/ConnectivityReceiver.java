/*
 * Calls the listener's onNetworkConnected when a received broadcast finds the network available;
 * broadcasts that find no network are ignored. Registering it and choosing the intent filter are
 * left to the code that creates it.
 */
package com.welmeren.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welmeren.common.utils.Utils;

public class ConnectivityReceiver extends BroadcastReceiver {

   private final Listener listener;

   public ConnectivityReceiver(Listener listener) {
      this.listener = listener;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if (Utils.isNetworkAvailable(context)) {
         listener.onNetworkConnected();
      }
   }

   public interface Listener {
      void onNetworkConnected();
   }
}
