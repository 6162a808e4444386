/*
 * Download details from the API: a download link, the time that link stops being valid, and an
 * expiry date. All three are kept as raw strings and returned unchanged, so each may be null.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

public class DownloadsResponse {

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("download_link_valid_until")
    private String downloadlinkValidUntil;

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getDownloadlinkValidUntil() {
        return downloadlinkValidUntil;
    }
}
