package com.welmeren.common.utils;

import android.os.Build;

/**
 * Which platform APIs the device's Android version has.
 */
public class Versions {

    /** PowerManager.isInteractive() came with API 20. */
    public static boolean hasInteractiveApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
