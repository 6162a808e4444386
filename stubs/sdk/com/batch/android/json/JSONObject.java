// Stand-in for the Batch SDK (not served by any registry): Batch's own JSON object, for the data
// of a transaction.
package com.batch.android.json;

import java.util.LinkedHashMap;
import java.util.Map;

public class JSONObject {

  private final Map<String, Object> values = new LinkedHashMap<>();

  public JSONObject put(String name, Object value) {
    values.put(name, value);
    return this;
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
