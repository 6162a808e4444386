// Stand-in for the Braze (Appboy) SDK (not served by any registry): the properties of one custom
// event, kept in insertion order.
package com.appboy.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppboyProperties {

  private final Map<String, String> properties = new LinkedHashMap<>();

  public AppboyProperties addProperty(String key, String value) {
    properties.put(key, value);
    return this;
  }

  public AppboyProperties addProperty(String key, int value) {
    properties.put(key, String.valueOf(value));
    return this;
  }

  @Override
  public String toString() {
    return properties.toString();
  }
}
