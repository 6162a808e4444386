// Stand-in for FreeWheel's AdManager SDK (not served by any registry): display facts renderers ask.
package tv.freewheel.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class DisplayUtils {
  private DisplayUtils() {
  }

  /** Whether the device is a TV (no touch screen to click ads on). */
  public static boolean isTV(Context context) {
    UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
  }
}
