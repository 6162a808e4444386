// Stand-in for the Eulerian Analytics SDK (not served by any registry): a tracked product view,
// with the products seen.
package com.eulerian.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EAProducts extends EAProperties {

  EAProducts(Map<String, Object> values) {
    super(values);
  }

  public static class Builder extends EAProperties.Builder {

    private final List<Product> products = new ArrayList<>();

    public Builder(String path) {
      super(path);
      values.put("products", products);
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

    public Builder addProduct(Product product) {
      products.add(product);
      return this;
    }

    @Override
    public EAProducts build() {
      return new EAProducts(values);
    }
  }
}
