// Stand-in for the Braze (Appboy) SDK (not served by any registry): keeps the current user and
// writes each custom event to the log instead of sending it to Braze.
package com.appboy;

import android.content.Context;
import android.util.Log;

import com.appboy.models.outgoing.AppboyProperties;

public class Appboy {

  private static Appboy instance;
  private final AppboyUser currentUser = new AppboyUser();

  public static synchronized Appboy getInstance(Context context) {
    if (instance == null) {
      instance = new Appboy();
    }
    return instance;
  }

  public AppboyUser getCurrentUser() {
    return currentUser;
  }

  public void changeUser(String userId) {
    currentUser.userId = userId;
  }

  public void logCustomEvent(String eventName) {
    logCustomEvent(eventName, new AppboyProperties());
  }

  public void logCustomEvent(String eventName, AppboyProperties properties) {
    Log.d("Appboy", currentUser.userId + " " + eventName + " " + properties);
  }
}
