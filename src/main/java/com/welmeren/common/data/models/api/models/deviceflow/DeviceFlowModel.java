package com.welmeren.common.data.models.api.models.deviceflow;

/**
 * The code a TV shows so that the user can pair it from another device, in either service
 * version's form.
 */
public interface DeviceFlowModel {

    String getDeviceCode();

    String getUserCode();

    String getVerificationUrl();

    int getExpiresIn();

    int getInterval();

    String getVerificationUriComplete();
}
