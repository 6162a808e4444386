package com.welmeren.common.presentation.models;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * One in-app product as the subscribe screen shows it: the store sku, its pack name (title),
 * bullets, texts and store price.
 */
@AutoValue
public abstract class InAppProductUiModel {

    public abstract String getSkuId();

    public abstract String getDisclaimer();

    public abstract String getTitle();

    public abstract List<String> getBullets();

    public abstract String getSubscribeText();

    public abstract String getSubscribeText2();

    public abstract String getPrice();

    public abstract String getSubscribeButton();

    public String getSku() {
        return getSkuId();
    }

    /**
     * The store's product id is the sku.
     */
    public String getProductId() {
        return getSkuId();
    }

    /**
     * What the purchase is reported with to the analytics clients: the product's price.
     */
    public String getService() {
        return getPrice();
    }

    public String getFirstLabel() {
        return getTitle();
    }

    public String getSecondLabel() {
        return getSubscribeText();
    }

    public String getThirdLabel() {
        return getSubscribeText2();
    }

    public static Builder builder() {
        return new AutoValue_InAppProductUiModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setSkuId(String skuId);

        public abstract Builder setDisclaimer(String disclaimer);

        public abstract Builder setTitle(String title);

        public abstract Builder setBullets(List<String> bullets);

        public abstract Builder setSubscribeText(String subscribeText);

        public abstract Builder setSubscribeText2(String subscribeText2);

        public abstract Builder setPrice(String price);

        public abstract Builder setSubscribeButton(String subscribeButton);

        public abstract InAppProductUiModel build();

        public Builder setSku(String sku) {
            return setSkuId(sku);
        }

        /**
         * The pack name is the product's title.
         */
        public Builder setPackName(String packName) {
            return setTitle(packName);
        }
    }
}
