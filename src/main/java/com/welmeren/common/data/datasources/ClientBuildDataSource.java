/*
 * Supplies client-build details: the app version name, string resources for the analytics client
 * name and account code, the device model from Build.MODEL and a fixed store name.
 */
package com.welmeren.common.data.datasources;

import android.content.Context;
import android.os.Build;

import com.welmeren.common.R;
import com.welmeren.common.utils.Utils;

public class ClientBuildDataSource {
    private final Context context;

    public ClientBuildDataSource(Context context) {
        this.context = context;
    }

    /**
     * The returned value is the version name alone, not a full user-agent string.
     */
    public String getUserAgent() {
        return Utils.getAppVersionName(context);
    }

    public String getNpawClientName() {
        return context.getString(R.string.npaw_client_name);
    }

    public String getYouboraAccountCode() {
        return context.getString(R.string.youbora_account_code_prod);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getStore() {
        return "google";
    }
}
