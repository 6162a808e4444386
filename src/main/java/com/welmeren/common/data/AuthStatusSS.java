/*
 * Wraps a status code returned by the auth flow, with an optional server message, and turns it
 * into user-facing text through a ResourceProvider. Codes "0" to "6" map to localized strings, "7"
 * and "8" pass the server message through, and isSuccess and shouldFinish test for the fixed codes
 * "1000" and "500".
 */
package com.welmeren.common.data;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.utils.ResourceProvider;

public class AuthStatusSS {
    private final String statusCode;
    private final String message;

    /**
     * Leaves message null, so a status of "7" or "8" built with this constructor yields null text.
     */
    public AuthStatusSS(String statusCode){
        this.statusCode = statusCode;
        this.message = null;
    }

    public AuthStatusSS(String statusCode, String message){
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getErrorMessage(ResourceProvider resourceProvider){
        switch (statusCode){
            case "0":
                return  resourceProvider.getLocalizedString(R.string.params_error);
            case "1":
                return  resourceProvider.getLocalizedString(R.string.credentials_error);
            case "2":
                return  resourceProvider.getLocalizedString(R.string.device_limit_error);
            case "3":
                return  resourceProvider.getLocalizedString(R.string.startup_failed);
            case "4":
                return  resourceProvider.getLocalizedString(R.string.server_connection_error);
            case "5":
                return  resourceProvider.getLocalizedString(R.string.account_expired_error);
            case "6":
                // The not-subscribed string is used as a format pattern, and its placeholder
                // receives the localized app name.
                return String.format(resourceProvider.getLocalizedString(R.string.not_subscribed_error), resourceProvider.getLocalizedString(R.string.app_name));
            case "7":
            case "8":
                return message;
            // Any other code is shown as the raw code, so "1000" returns "1000". A null code
            // throws NullPointerException at the switch, so only "" reaches the unknown-error
            // text.
            default:
                if (TextUtils.isEmpty(statusCode))
                    return resourceProvider.getLocalizedString(R.string.unknown_error);
                else
                    return statusCode;
        }
    }

    /**
     * Gives the same text as getErrorMessage for every code, including success codes, which are
     * returned raw.
     */
    public String getMessage(ResourceProvider resourceProvider){
        return getErrorMessage(resourceProvider);
    }

    public boolean isSuccess(){
        return statusCode.equals("1000");
    }

    /** A server error ends the screen (after its message is shown). */
    public boolean shouldFinish(){
        return statusCode.equals("500");
    }
}
