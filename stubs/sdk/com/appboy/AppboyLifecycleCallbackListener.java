// Stand-in for the Braze (Appboy) SDK (not served by any registry): the activity lifecycle
// callbacks Braze opens and closes its sessions with; here they only log the session changes.
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {

  private final boolean sessionHandlingEnabled;

  public AppboyLifecycleCallbackListener(boolean sessionHandlingEnabled, boolean registerInAppMessageManager) {
    this.sessionHandlingEnabled = sessionHandlingEnabled;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (sessionHandlingEnabled) {
      Log.d("Appboy", "open session " + activity.getClass().getSimpleName());
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (sessionHandlingEnabled) {
      Log.d("Appboy", "close session " + activity.getClass().getSimpleName());
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
