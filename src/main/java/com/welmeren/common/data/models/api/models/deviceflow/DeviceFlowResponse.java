package com.welmeren.common.data.models.api.models.deviceflow;

/**
 * Answer of a pairing check. Callers only wait for it; they read nothing from it.
 */
public class DeviceFlowResponse {
}
