/*
 * Turns a settings response into the model behind the subscription screens. The constructor pulls
 * the images, social, theme and links objects and each text section: the two purchase tiers, the
 * initial purchase page, the migration intro and success screens, and the subscription success
 * screen. It sets every text field on those sections to a localized string from the resource
 * provider, then builds skuList from the initial page's Google SKU string. Afterwards callers fill
 * products with addIapProducts (the two configured tiers priced from a map) or addAmazonProducts
 * (one bare product per map entry); both pass through addProductIfAbsent, so the first product
 * seen for an SKU is kept.
 */
package com.welmeren.common.presentation.models;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.SubscriptionSuccess;
import com.welmeren.common.data.models.api.models.UserMigration;
import com.welmeren.common.data.models.api.models.UserMigrationSuccess;
import com.welmeren.common.data.models.api.models.subscribe.Iap;
import com.welmeren.common.data.models.api.models.subscribe.InitialIapPage;
import com.welmeren.common.data.models.api.models.subscribe.KeyImages;
import com.welmeren.common.data.models.api.models.subscribe.Links;
import com.welmeren.common.data.models.api.models.subscribe.SettingsIap;
import com.welmeren.common.data.models.api.models.subscribe.Social;
import com.welmeren.common.data.models.api.models.subscribe.Theme;
import com.welmeren.common.utils.ResourceProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Java serialization of this model succeeds only if every field value is itself serializable,
 * including the section objects and the product models.
 */
public class SubscribeUiModel implements Serializable {
    private KeyImages keyImages;
    private Social social;
    private Theme theme;
    private Links links;
    private List<Iap> iaps;
    private SettingsIap iap1Settings;
    private SettingsIap iap2Settings;
    private InitialIapPage initialIapPage;
    private UserMigration userMigration;
    private UserMigrationSuccess userMigrationSuccess;
    private SubscriptionSuccess subscriptionSuccess;
    /**
     * Google SKU ids from the initial purchase page with all whitespace stripped, set by
     * parseSkuList during construction and replaced wholesale by setSkuList. When it comes from
     * Arrays.asList the list is fixed-size, so add or remove on it throws
     * UnsupportedOperationException; the empty case is an immutable empty list.
     */
    private List<String> skuList;
    /**
     * Filled only through addProductIfAbsent, so no two entries share an SKU when compared
     * ignoring case; entries keep insertion order.
     */
    private List<InAppProductUiModel> products = new ArrayList<>();

    /**
     * Each section getter on the response must return a non-null object, because its setters are
     * called directly; a null section throws NullPointerException partway through construction.
     * The iaps list is stored as passed.
     */
    public SubscribeUiModel(SettingsResponse settingsResponse, List<Iap> iaps, ResourceProvider resourceProvider) {
        //settings
        this.keyImages = settingsResponse.getKeyImages();
        this.social = settingsResponse.getSocial();
        this.theme = settingsResponse.getTheme();
        this.links = settingsResponse.getLinks();
        this.iaps = iaps;
        //iap 1
        this.iap1Settings = settingsResponse.getIap1();
        iap1Settings.setBullet1(resourceProvider.getLocalizedString(R.string.iap_1_bullet_1));
        iap1Settings.setBullet2(resourceProvider.getLocalizedString(R.string.iap_1_bullet_2));
        iap1Settings.setBullet3(resourceProvider.getLocalizedString(R.string.iap_1_bullet_3));
        iap1Settings.setBullet4(resourceProvider.getLocalizedString(R.string.iap_1_bullet_4));
        iap1Settings.setDisclaimer(resourceProvider.getLocalizedString(R.string.iap_1_disclaimer));
        iap1Settings.setPackName(resourceProvider.getLocalizedString(R.string.iap_1_pack_name));
        iap1Settings.setSubscribeButton(resourceProvider.getLocalizedString(R.string.iap_1_subscribe_button));
        iap1Settings.setSubscribeText(resourceProvider.getLocalizedString(R.string.iap_1_subscribe_text));
        iap1Settings.setSubscribeText2(resourceProvider.getLocalizedString(R.string.iap_1_subscribe_text_2));
        //iap 2
        this.iap2Settings = settingsResponse.getIap2();
        iap2Settings.setBullet1(resourceProvider.getLocalizedString(R.string.iap_2_bullet_1));
        iap2Settings.setBullet2(resourceProvider.getLocalizedString(R.string.iap_2_bullet_2));
        iap2Settings.setBullet3(resourceProvider.getLocalizedString(R.string.iap_2_bullet_3));
        iap2Settings.setBullet4(resourceProvider.getLocalizedString(R.string.iap_2_bullet_4));
        iap2Settings.setDisclaimer(resourceProvider.getLocalizedString(R.string.iap_2_disclaimer));
        iap2Settings.setPackName(resourceProvider.getLocalizedString(R.string.iap_2_pack_name));
        iap2Settings.setSubscribeButton(resourceProvider.getLocalizedString(R.string.iap_2_subscribe_button));
        iap2Settings.setSubscribeText(resourceProvider.getLocalizedString(R.string.iap_2_subscribe_text));
        iap2Settings.setSubscribeText2(resourceProvider.getLocalizedString(R.string.iap_2_subscribe_text_2));
        //initial iap page
        this.initialIapPage = settingsResponse.getInitialIapPage();
        initialIapPage.setUpsellPoint1(resourceProvider.getLocalizedString(R.string.initial_iap_upsell_point_1));
        initialIapPage.setUpsellPoint2(resourceProvider.getLocalizedString(R.string.initial_iap_upsell_point_2));
        initialIapPage.setUpsellPoint3(resourceProvider.getLocalizedString(R.string.initial_iap_upsell_point_3));
        initialIapPage.setUpsellPoint4(resourceProvider.getLocalizedString(R.string.initial_iap_upsell_point_4));
        initialIapPage.setBillingInformation(resourceProvider.getLocalizedString(R.string.initial_iap_billing_information));
        initialIapPage.setSubscribeButton(resourceProvider.getLocalizedString(R.string.initial_iap_subscribe_button));
        initialIapPage.setDisclaimer(resourceProvider.getLocalizedString(R.string.initial_iap_disclaimer));
        //user migration
        this.userMigration = settingsResponse.getUserMigration();
        userMigration.setTitle(resourceProvider.getLocalizedString(R.string.user_migration_intro_title));
        userMigration.setSubTitle(resourceProvider.getLocalizedString(R.string.user_migration_intro_sub_title));
        userMigration.setMigrationDescription(resourceProvider.getLocalizedString(R.string.user_migration_intro_description));
        userMigration.setMigrationButtonText(resourceProvider.getLocalizedString(R.string.user_migration_intro_button_text));
        //user migration success
        this.userMigrationSuccess = settingsResponse.getUserMigrationSuccess();
        userMigrationSuccess.setTitle(resourceProvider.getLocalizedString(R.string.user_migration_success_title));
        userMigrationSuccess.setSubTitle(resourceProvider.getLocalizedString(R.string.user_migration_success_sub_title));
        userMigrationSuccess.setDescription(resourceProvider.getLocalizedString(R.string.user_migration_success_description));
        userMigrationSuccess.setButtonText(resourceProvider.getLocalizedString(R.string.user_migration_success_button_text));
        //subscription success
        this.subscriptionSuccess = settingsResponse.getSubscriptionSuccess();
        subscriptionSuccess.setTitle(resourceProvider.getLocalizedString(R.string.user_subscription_success_title));
        subscriptionSuccess.setSubTitle(resourceProvider.getLocalizedString(R.string.user_subscription_success_sub_title));
        subscriptionSuccess.setDescription(resourceProvider.getLocalizedString(R.string.user_subscription_success_description));
        subscriptionSuccess.setButtonText(resourceProvider.getLocalizedString(R.string.user_subscription_success_button_text));
        // The success screen's image is the IAP background from keyImages, so keyImages must be
        // non-null here.
        subscriptionSuccess.setSubscriptionImage(keyImages.getIapBackground());

        // Runs last and reads the SKU strings from the response again; skuList ends up holding the
        // Google ids only, as parseSkuList builds it from its second argument.
        parseSkuList(settingsResponse.getInitialIapPage().getAmazonIapSkus(), settingsResponse.getInitialIapPage().getGoogleIapSkus());
    }

    /**
     * Same as the main constructor with an empty, mutable iaps list.
     */
    public SubscribeUiModel(SettingsResponse settingsResponse, ResourceProvider resourceProvider) {
        this(settingsResponse, new ArrayList<>(), resourceProvider);
    }

    /**
     * Deletes all whitespace, even inside ids, then splits on commas. For example " gold_m,
     * silver_m ,bronze " becomes "gold_m,silver_m,bronze" and then ["gold_m", "silver_m",
     * "bronze"]. String.split drops trailing empty strings, so "a,b," gives ["a", "b"], while a
     * leading comma as in ",a" keeps an empty first entry. A null or empty string, as
     * TextUtils.isEmpty judges it, yields an empty list.
     */
    private void parseSkuList(String amazonSkuList, String googleSkuList) {
        if (!TextUtils.isEmpty(googleSkuList)) {
            String finalSkuList = googleSkuList.replaceAll("\\s+", "");
            skuList = Arrays.asList(finalSkuList.split(","));
        } else {
            skuList = Collections.emptyList();
        }
    }

    /**
     * Replaces the list reference as given, with no whitespace handling.
     */
    public void setSkuList(List<String> skuList) {
        this.skuList = skuList;
    }

    /**
     * Tier 1's SKU comes from getGoogleSkuId1 on iap1Settings and tier 2's from getGoogleSkuId2 on
     * iap2Settings. Each price is the map value for that SKU, or null when the map lacks the key.
     * Tier 1 is offered first, so on an empty list products becomes [tier 1, tier 2]. A repeat
     * call adds nothing, and an SKU already added by addAmazonProducts keeps that earlier entry.
     */
    public void addIapProducts(Map<String, String> tierPackMap) {
        final String sku1 = iap1Settings.getGoogleSkuId1();
        final String sku2 = iap2Settings.getGoogleSkuId2();

        final String pack1 = tierPackMap.get(sku1);
        final String pack2 = tierPackMap.get(sku2);

        InAppProductUiModel pack1Model = buildProduct(iap1Settings, sku1, pack1);
        InAppProductUiModel pack2Model = buildProduct(iap2Settings, sku2, pack2);

        addProductIfAbsent(pack1Model);
        addProductIfAbsent(pack2Model);
    }

    /**
     * Adds one product per map key, with the map value as its price, every text field empty and no
     * bullets. Order follows the map's key iteration order, and keys already present (ignoring
     * case) are skipped.
     */
    public void addAmazonProducts(Map<String, String> productMap) {
        for (String sku : productMap.keySet()) {
            addProductIfAbsent(InAppProductUiModel.builder().setSku(sku).
                    setDisclaimer("").setPrice(productMap.get(sku)).
                    setPackName("").setBullets(new ArrayList<>()).setSubscribeButton("").
                    setSubscribeText("").setSubscribeText2("").build());
        }
    }

    /**
     * Linear scan comparing SKUs with equalsIgnoreCase, so "Gold_Monthly" and "gold_monthly" count
     * as the same; the first model added for an SKU stays and later ones are dropped.
     */
    private void addProductIfAbsent(InAppProductUiModel model) {
        boolean isSkuPresent = false;
        for (InAppProductUiModel product : products) {
            if (model.getSku().equalsIgnoreCase(product.getSku())) {
                isSkuPresent = true;
                break;
            }
        }

        if (!isSkuPresent) {
            products.add(model);
        }
    }

    /**
     * Copies the tier's localized texts into a product. Bullets go in the fixed order bullet1 to
     * bullet4, and the price is taken as given, possibly null.
     */
    private InAppProductUiModel buildProduct(SettingsIap iapTier, String sku, String packPrice) {
        return InAppProductUiModel.builder().
                setSku(sku).setDisclaimer(iapTier.getDisclaimer()).setPrice(packPrice).
                setPackName(iapTier.getPackName()).setBullets(new ArrayList<String>() {{
            add(iapTier.getBullet1());
            add(iapTier.getBullet2());
            add(iapTier.getBullet3());
            add(iapTier.getBullet4());
        }}).setSubscribeButton(iapTier.getSubscribeButton()).
                setSubscribeText(iapTier.getSubscribeText()).
                setSubscribeText2(iapTier.getSubscribeText2()).build();
    }

    public UserMigration getUserMigration() {
        return userMigration;
    }


    public List<String> getSkuList() {
        return skuList;
    }

    /**
     * Returns the backing list itself, so a caller adding to it directly bypasses the SKU check.
     */
    public List<InAppProductUiModel> getProducts() {
        return products;
    }

    public KeyImages getKeyImages() {
        return keyImages;
    }

    public UserMigrationSuccess getUserMigrationSuccess() {
        return userMigrationSuccess;
    }

    public SubscriptionSuccess getSubscriptionSuccess() {
        return subscriptionSuccess;
    }

    public InitialIapPage getInitialIapPage() {
        return initialIapPage;
    }

    public List<Iap> getIaps() {
        return iaps;
    }
}
