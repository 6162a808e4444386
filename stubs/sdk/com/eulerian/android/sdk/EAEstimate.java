// Stand-in for the Eulerian Analytics SDK (not served by any registry): a tracked estimate (a
// quote or registration), with its reference and type.
package com.eulerian.android.sdk;

import java.util.Map;

public class EAEstimate extends EAProperties {

  EAEstimate(Map<String, Object> values) {
    super(values);
  }

  public static class Builder extends EAProperties.Builder {

    public Builder(String path, String ref) {
      super(path);
      values.put("ref", ref);
    }

    @Override
    public Builder setPageGroup(String pageGroup) {
      super.setPageGroup(pageGroup);
      return this;
    }

    @Override
    public Builder setAction(String action) {
      super.setAction(action);
      return this;
    }

    public Builder setType(String type) {
      values.put("type", type);
      return this;
    }

    @Override
    public EAEstimate build() {
      return new EAEstimate(values);
    }
  }
}
