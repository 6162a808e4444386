// Stand-in for the Eulerian Analytics SDK (not served by any registry): keeps the collector host
// and writes each tracked set of properties to the log instead of sending it there.
package com.eulerian.android.sdk;

import android.content.Context;
import android.util.Log;

public class EAnalytics {

  private static EAnalytics instance;
  private final String host;

  private EAnalytics(String host) {
    this.host = host;
  }

  public static void init(Context context, String host, boolean debug) {
    instance = new EAnalytics(host);
  }

  public static EAnalytics getInstance() {
    return instance;
  }

  public void track(EAProperties properties) {
    Log.d("EAnalytics", host + " " + properties);
  }
}
