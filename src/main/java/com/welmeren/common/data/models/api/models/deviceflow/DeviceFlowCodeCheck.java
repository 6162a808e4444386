package com.welmeren.common.data.models.api.models.deviceflow;

/**
 * Body of device/check, the pairing check of the V1 service. Nothing in the app builds one yet.
 */
public class DeviceFlowCodeCheck {
}
