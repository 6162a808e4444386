/*
 * Maps the screen-size bucket of the context's configuration to a DeviceType: below large is a
 * phone, large is a tablet, extra large is a TV, and anything else is ANOTHER.
 */
package tv.molotov.player.reactnative;

import android.content.Context;
import android.content.res.Configuration;

import tv.molotov.android.player.utils.DeviceType;

public class Utils {
  public static DeviceType detectDevice(Context context) {
    // SCREENLAYOUT_SIZE_UNDEFINED is 0, which is below large, so an undefined size also counts as
    // a phone.
    if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
      return DeviceType.PHONE;
    } else if ((context.getResources().getConfiguration().screenLayout &
      Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
      return DeviceType.TABLET;
    } else if ((context.getResources().getConfiguration().screenLayout &
      Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
      return DeviceType.TV;
    } else {
      return DeviceType.ANOTHER;
    }
  }
}
