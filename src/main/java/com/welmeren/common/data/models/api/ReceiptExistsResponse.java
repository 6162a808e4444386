/*
 * Holds whether the server already has the receipt. The boxed Boolean stays null when the key is
 * absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

public class ReceiptExistsResponse {
    @SerializedName("receipt_exists")
    private Boolean receiptExists;

    public Boolean getReceiptExists() {
        return this.receiptExists;
    }
}
