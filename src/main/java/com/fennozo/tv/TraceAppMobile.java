package com.fennozo.tv;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welmeren.common.SSApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The app's Application: the mobile client build of {@link SSApplication}. It names the start-up
 * file, the device type sent in the client_type cookie and the version shown to the user, and
 * signs the user out when the session can no longer be renewed.
 */
public class TraceAppMobile extends SSApplication {

  /**
   * Read through the metadata Retrofit, so it resolves against base_metadata_url.
   */
  private static final String START_UP_FILE = "startup.json";
  private static final String DEVICE_TYPE = "mobile";

  /**
   * The version name (User-Agent, client_version cookie, analytics).
   */
  @Override
  public String getAppName(Context context) {
    return packageInfo(context).versionName;
  }

  @Override
  public String getClientId() {
    return START_UP_FILE;
  }

  @Override
  public String getBaseUrl() {
    return DEVICE_TYPE;
  }

  /**
   * Version name and version code, the two values of the version_v2 line.
   */
  @Override
  public String[] getLanguages(Context context) {
    PackageInfo info = packageInfo(context);
    return new String[]{info.versionName, String.valueOf(info.versionCode)};
  }

  /**
   * Clears the account and starts again from the start screen (the launcher), as a new task.
   */
  @Override
  public void onSessionInvalid() {
    authRepository.logout()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(loggedOut -> restart(), Timber::e);
  }

  private void restart() {
    Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
    start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(start);
  }

  private static PackageInfo packageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // The app's own package is always installed.
      throw new IllegalStateException(e);
    }
  }
}
