// Stand-in for the Eulerian Analytics SDK (not served by any registry): the properties of one
// tracked page or event, keyed as the collector names them.
package com.eulerian.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class EAProperties {

  final Map<String, Object> values;

  EAProperties(Map<String, Object> values) {
    this.values = values;
  }

  @Override
  public String toString() {
    return values.toString();
  }

  public static class Builder {

    final Map<String, Object> values = new LinkedHashMap<>();

    public Builder(String path) {
      values.put("path", path);
    }

    public Builder setPageGroup(String pageGroup) {
      values.put("pagegroup", pageGroup);
      return this;
    }

    public Builder setAction(String action) {
      values.put("action", action);
      return this;
    }

    public EAProperties build() {
      return new EAProperties(values);
    }
  }
}
