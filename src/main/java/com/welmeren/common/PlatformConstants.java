/*
 * Holds the in-app payment build target, fixed to the Google target.
 */
package com.welmeren.common;

import com.eggheadgames.inapppayments.IAPManager;

public class PlatformConstants {

    public static final int iapManagerCode = IAPManager.BUILD_TARGET_GOOGLE;
}
