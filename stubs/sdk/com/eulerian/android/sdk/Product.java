// Stand-in for the Eulerian Analytics SDK (not served by any registry): a product, by reference
// and name.
package com.eulerian.android.sdk;

public class Product {

  private final String ref;
  private final String name;

  private Product(String ref, String name) {
    this.ref = ref;
    this.name = name;
  }

  @Override
  public String toString() {
    return ref + " " + name;
  }

  public static class Builder {

    private final String ref;
    private String name;

    public Builder(String ref) {
      this.ref = ref;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Product build() {
      return new Product(ref, name);
    }
  }
}
