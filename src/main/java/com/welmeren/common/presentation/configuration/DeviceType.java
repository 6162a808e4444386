/*
 * Enumerates client platforms, each with a fixed integer code from 1 to 5 returned by getCode.
 */
package com.welmeren.common.presentation.configuration;

public enum DeviceType {
    ANDROID_MAIN(1),
    ANDROID_MOBILE(2),
    ANDROID_TV(3),
    IOS(4),
    API_STREAMING(5);

    private int code;

    private DeviceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
