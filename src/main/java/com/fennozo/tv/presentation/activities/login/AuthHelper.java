/*
 * Turns a numeric authentication error code into a localized message, read from the resources of
 * the application context that TraceAppMobile provides.
 */
package com.fennozo.tv.presentation.activities.login;

import com.fennozo.tv.R;
import com.fennozo.tv.TraceAppMobile;

public class AuthHelper {

    public static String getErrorMessage(int code) {
        String msg;

        // Codes 0 to 6 each have their own string. Any other value, including negative ones, falls
        // to unknown_error. For example, code 2 gives device_limit_error and code 7 gives
        // unknown_error.
        switch (code) {
            case 0:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.params_error);
                break;
            case 1:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.credentials_error);
                break;
            case 2:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.device_limit_error);
                break;
            case 3:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.startup_failed);
                break;
            case 4:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.server_connection_error);
                break;
            case 5:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.account_expired_error);
                break;
            case 6:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.not_subscribed_error);
                break;
            default:
                msg = TraceAppMobile.getContext().getResources().getString(R.string.unknown_error);
                break;
        }

        return msg;
    }

}
