/*
 * An immutable value holding the strings and bullet list for an in-app product offer. Only the
 * nested Builder can create one, because the constructor is private. Builder setters reject null
 * at once, and build() rejects any property that was never set, so every field of a finished
 * instance is non-null. That lets equals, hashCode and toString call methods on each field without
 * null checks. equals compares against any InAppProductUiModel through its getters, and hashCode
 * mixes the same fields in the same order, so equal values hash alike.
 */
package com.welmeren.common.presentation.models;

import java.util.List;

final class AutoValue_InAppProductUiModel extends InAppProductUiModel {

  private final String skuId;
  private final String disclaimer;
  private final String title;
  private final List<String> bullets;
  private final String subscribeText;
  private final String subscribeText2;
  private final String price;
  private final String subscribeButton;

  /**
   * Stores the arguments as given, including the caller's bullets list reference. Only
   * Builder.build calls it, after checking that every argument is set.
   */
  private AutoValue_InAppProductUiModel(
      String skuId,
      String disclaimer,
      String title,
      List<String> bullets,
      String subscribeText,
      String subscribeText2,
      String price,
      String subscribeButton) {
    this.skuId = skuId;
    this.disclaimer = disclaimer;
    this.title = title;
    this.bullets = bullets;
    this.subscribeText = subscribeText;
    this.subscribeText2 = subscribeText2;
    this.price = price;
    this.subscribeButton = subscribeButton;
  }

  @Override
  public String getSkuId() {
    return skuId;
  }

  @Override
  public String getDisclaimer() {
    return disclaimer;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public List<String> getBullets() {
    return bullets;
  }

  @Override
  public String getSubscribeText() {
    return subscribeText;
  }

  @Override
  public String getSubscribeText2() {
    return subscribeText2;
  }

  @Override
  public String getPrice() {
    return price;
  }

  @Override
  public String getSubscribeButton() {
    return subscribeButton;
  }

  /**
   * Lists all eight properties as name=value pairs, in declaration order, inside
   * InAppProductUiModel{...}.
   */
  @Override
  public String toString() {
    return "InAppProductUiModel{"
        + "skuId=" + skuId + ", "
        + "disclaimer=" + disclaimer + ", "
        + "title=" + title + ", "
        + "bullets=" + bullets + ", "
        + "subscribeText=" + subscribeText + ", "
        + "subscribeText2=" + subscribeText2 + ", "
        + "price=" + price + ", "
        + "subscribeButton=" + subscribeButton
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any InAppProductUiModel, not only this class, by reading the other side through its
    // getters; all eight fields must be equal.
    if (o instanceof InAppProductUiModel) {
      InAppProductUiModel that = (InAppProductUiModel) o;
      return (this.skuId.equals(that.getSkuId()))
           && (this.disclaimer.equals(that.getDisclaimer()))
           && (this.title.equals(that.getTitle()))
           && (this.bullets.equals(that.getBullets()))
           && (this.subscribeText.equals(that.getSubscribeText()))
           && (this.subscribeText2.equals(that.getSubscribeText2()))
           && (this.price.equals(that.getPrice()))
           && (this.subscribeButton.equals(that.getSubscribeButton()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, with
    // int overflow wrapping silently. For example, after the first multiply h$ is 1000003; if
    // skuId.hashCode() were 5, it becomes 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= skuId.hashCode();
    h$ *= 1000003;
    h$ ^= disclaimer.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= bullets.hashCode();
    h$ *= 1000003;
    h$ ^= subscribeText.hashCode();
    h$ *= 1000003;
    h$ ^= subscribeText2.hashCode();
    h$ *= 1000003;
    h$ ^= price.hashCode();
    h$ *= 1000003;
    h$ ^= subscribeButton.hashCode();
    return h$;
  }

  /**
   * A mutable collector for the fields. Each field starts null, so a null in build() means its
   * setter was never called.
   */
  static final class Builder extends InAppProductUiModel.Builder {
    private String skuId;
    private String disclaimer;
    private String title;
    private List<String> bullets;
    private String subscribeText;
    private String subscribeText2;
    private String price;
    private String subscribeButton;
    Builder() {
    }
    @Override
    public InAppProductUiModel.Builder setSkuId(String skuId) {
      // Rejects null here and names the property, so the error points at the call that passed it
      // instead of surfacing later as a missing property.
      if (skuId == null) {
        throw new NullPointerException("Null skuId");
      }
      this.skuId = skuId;
      return this;
    }
    @Override
    public InAppProductUiModel.Builder setDisclaimer(String disclaimer) {
      if (disclaimer == null) {
        throw new NullPointerException("Null disclaimer");
      }
      this.disclaimer = disclaimer;
      return this;
    }
    @Override
    public InAppProductUiModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public InAppProductUiModel.Builder setBullets(List<String> bullets) {
      if (bullets == null) {
        throw new NullPointerException("Null bullets");
      }
      this.bullets = bullets;
      return this;
    }
    @Override
    public InAppProductUiModel.Builder setSubscribeText(String subscribeText) {
      if (subscribeText == null) {
        throw new NullPointerException("Null subscribeText");
      }
      this.subscribeText = subscribeText;
      return this;
    }
    @Override
    public InAppProductUiModel.Builder setSubscribeText2(String subscribeText2) {
      if (subscribeText2 == null) {
        throw new NullPointerException("Null subscribeText2");
      }
      this.subscribeText2 = subscribeText2;
      return this;
    }
    @Override
    public InAppProductUiModel.Builder setPrice(String price) {
      if (price == null) {
        throw new NullPointerException("Null price");
      }
      this.price = price;
      return this;
    }
    @Override
    public InAppProductUiModel.Builder setSubscribeButton(String subscribeButton) {
      if (subscribeButton == null) {
        throw new NullPointerException("Null subscribeButton");
      }
      this.subscribeButton = subscribeButton;
      return this;
    }
    @Override
    public InAppProductUiModel build() {
      // Appends a space and the name of each unset property in declaration order. For example,
      // leaving title and price unset gives the message Missing required properties: title price.
      String missing = "";
      if (this.skuId == null) {
        missing += " skuId";
      }
      if (this.disclaimer == null) {
        missing += " disclaimer";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.bullets == null) {
        missing += " bullets";
      }
      if (this.subscribeText == null) {
        missing += " subscribeText";
      }
      if (this.subscribeText2 == null) {
        missing += " subscribeText2";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (this.subscribeButton == null) {
        missing += " subscribeButton";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Builds from the current field values. The builder keeps those values, so calling build()
      // again yields another equal instance.
      return new AutoValue_InAppProductUiModel(
          this.skuId,
          this.disclaimer,
          this.title,
          this.bullets,
          this.subscribeText,
          this.subscribeText2,
          this.price,
          this.subscribeButton);
    }
  }

}
