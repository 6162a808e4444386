package com.welmeren.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Hands out the system services the app's classes query, from the application context.
 */
public class SystemServiceProvider {

    private final Context context;

    public SystemServiceProvider(Context context) {
        this.context = context;
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
