// Stand-in for the Eulerian Analytics SDK (not served by any registry): a tracked order, with its
// amount, currency, payment, buyer and the products bought.
package com.eulerian.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EAOrder extends EAProperties {

  EAOrder(Map<String, Object> values) {
    super(values);
  }

  public static class Builder extends EAProperties.Builder {

    private final List<String> lines = new ArrayList<>();

    public Builder(String path, String ref) {
      super(path);
      values.put("ref", ref);
      values.put("products", lines);
    }

    public Builder setAmount(double amount) {
      values.put("amount", amount);
      return this;
    }

    public Builder setPayment(String payment) {
      values.put("payment", payment);
      return this;
    }

    public Builder setCurrency(String currency) {
      values.put("currency", currency);
      return this;
    }

    public Builder setUID(String uid) {
      values.put("uid", uid);
      return this;
    }

    public Builder set(String key, String value) {
      values.put(key, value);
      return this;
    }

    public Builder addProduct(Product product, double amount, int quantity) {
      lines.add(product + " x" + quantity + " " + amount);
      return this;
    }

    @Override
    public EAOrder build() {
      return new EAOrder(values);
    }
  }
}
