/*
 * Carries the same DeviceFlowModel data as DeviceFlowCode, but for a payload that sends
 * verification_uri instead of verification_url. It also carries verification_uri_complete, which
 * getVerificationUriComplete returns as stored rather than as an empty string.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

import com.google.gson.annotations.SerializedName;

public class DeviceFlowCodeMmAuthV3 implements DeviceFlowModel {

    @SerializedName("device_code")
    String deviceCode;

    @SerializedName("expires_in")
    int expiresIn;

    @SerializedName("verification_uri_complete")
    String verificationUriComplete;

    /**
     * The field keeps the name verificationUrl so that getVerificationUrl matches DeviceFlowCode,
     * while the JSON key here is verification_uri.
     */
    @SerializedName("verification_uri")
    String verificationUrl;

    int interval;

    @SerializedName("user_code")
    String userCode;

    /**
     * As in DeviceFlowCode, only userCode and interval are set, and the other fields keep null or
     * 0 until they are filled.
     */
    public DeviceFlowCodeMmAuthV3(String userCode, int interval) {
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
    public String getVerificationUriComplete() {
        return verificationUriComplete;
    }

    @Override
    public int getExpiresIn() {
        return expiresIn;
    }

    @Override
    public int getInterval() {
        return interval;
    }

}
