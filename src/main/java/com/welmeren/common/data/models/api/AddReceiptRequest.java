/*
 * Request body for sending a purchase receipt, built once from an InAppPurchaseModel. Gson takes
 * the JSON keys from the SerializedName annotations.
 */
package com.welmeren.common.data.models.api;

import com.billing.InAppPurchaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class AddReceiptRequest {

    @SerializedName("provider")
    private String provider;

    @SerializedName("signature")
    String signature;

    /**
     * The entries depend on the store. Values are put in exactly as the model returns them.
     */
    @SerializedName("metadata")
    private Map<String, String> metadata = new HashMap<>();

    public AddReceiptRequest(InAppPurchaseModel inAppPurchaseModel) {

        // AMAZON and SAMSUNG get their own provider names, and every other store is sent as
        // "google" with an added token entry. Samsung requests set no signature and carry only
        // subscription id and receipt data. Amazon adds receipt id and user id.
        switch (inAppPurchaseModel.getStore()) {

            case AMAZON:

                provider = "amazon";
                signature = inAppPurchaseModel.getSignature();
                metadata.put("receiptId", inAppPurchaseModel.getReceiptId());
                metadata.put("userId", inAppPurchaseModel.getUserId());
                metadata.put("subscriptionId", inAppPurchaseModel.getSubscriptionId());
                metadata.put("receipt-data", inAppPurchaseModel.getReceiptData());
                break;
            case SAMSUNG:
                provider = "samsung";
                metadata.put("subscriptionId", inAppPurchaseModel.getSubscriptionId());
                metadata.put("receipt-data", inAppPurchaseModel.getReceiptData());
                break;
            default:
                provider = "google";
                signature = inAppPurchaseModel.getSignature();
                metadata.put("subscriptionId", inAppPurchaseModel.getSubscriptionId());
                metadata.put("token", inAppPurchaseModel.getToken());
                metadata.put("receipt-data", inAppPurchaseModel.getReceiptData());
        }
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Prints provider and metadata only; the signature is not included.
     */
    @Override
    public String toString() {
        return "AddReceiptRequest{" +
                "provider='" + provider + '\'' +
                ", metadata=" + metadata +
                '}';
    }
}
