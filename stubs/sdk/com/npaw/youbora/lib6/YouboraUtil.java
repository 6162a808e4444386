// Stand-in for the NPAW Youbora lib6 SDK (not served by any registry): option helpers.
package com.npaw.youbora.lib6;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class YouboraUtil {

  private YouboraUtil() {
  }

  /** The bundle's entries as a JSON object (nested bundles become nested objects). */
  public static JSONObject bundleToJson(Bundle bundle) {
    JSONObject json = new JSONObject();
    if (bundle == null) {
      return json;
    }
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      try {
        json.put(key, value instanceof Bundle ? bundleToJson((Bundle) value) : JSONObject.wrap(value));
      } catch (JSONException e) {
        // A value JSON cannot hold is left out.
      }
    }
    return json;
  }
}
