/*
 * Holds a device-code response behind the DeviceFlowModel interface: the device and user codes, a
 * verification URL, an expiry and an interval read from JSON. A field without @SerializedName,
 * here interval, uses its own name as the JSON key.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

import com.google.gson.annotations.SerializedName;

public class DeviceFlowCode implements DeviceFlowModel {

    @SerializedName("verification_url")
    String verificationUrl;

    int interval;

    @SerializedName("device_code")
    String deviceCode;

    @SerializedName("expires_in")
    int expiresIn;

    @SerializedName("user_code")
    String userCode;

    /**
     * Sets only userCode and interval, so deviceCode and verificationUrl stay null and expiresIn
     * stays 0 unless they are filled some other way.
     */
    public DeviceFlowCode(String userCode, int interval) {
        this.userCode = userCode;
        this.interval = interval;
    }

    @Override
    public String getDeviceCode() {
        return deviceCode;
    }

    @Override
    public String getUserCode() {
        return userCode;
    }

    @Override
    public String getVerificationUrl() {
        return verificationUrl;
    }

    @Override
    public int getExpiresIn() {
        return expiresIn;
    }

    @Override
    public int getInterval() {
        return interval;
    }

    /**
     * This shape has no complete verification URI, so callers always get an empty string here.
     */
    @Override
    public String getVerificationUriComplete() {
        return "";
    }
}
