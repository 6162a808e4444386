// Stand-in for the Batch SDK (not served by any registry): the activity lifecycle callbacks Batch
// follows the app with; here they only log when an activity starts and stops.
package com.batch.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class BatchActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

  @Override
  public void onActivityStarted(Activity activity) {
    Log.d("Batch", "start " + activity.getClass().getSimpleName());
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Log.d("Batch", "stop " + activity.getClass().getSimpleName());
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
