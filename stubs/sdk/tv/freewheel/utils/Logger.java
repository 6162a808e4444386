// Stand-in for FreeWheel's AdManager SDK (not served by any registry): the SDK's logger, writing
// to the Android log under the owner's class name.
package tv.freewheel.utils;

import android.util.Log;

public final class Logger {
  private final String tag;

  private Logger(String tag) {
    this.tag = tag;
  }

  public static Logger getLogger(Object owner) {
    return new Logger(owner.getClass().getSimpleName());
  }

  public void debug(String message) {
    Log.d(tag, message);
  }

  public void warn(String message) {
    Log.w(tag, message);
  }
}
