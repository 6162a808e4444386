/*
 * Holds the Context and redirect flag given at construction and exposes them, with a user agent
 * string, to the SSPlayerModule factories in this package.
 */
package com.welmeren.ssplayer.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

public class SSPlayerModule {
    private Context context;
    private boolean allowCrossProtocolRedirects;

    public SSPlayerModule(Context context,
                          boolean allowCrossProtocolRedirects) {
        this.context = context;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    Context getContext() {
        return context;
    }

    /**
     * Uses the context passed in rather than the stored field, combining it with the fixed name
     * "SSPlayers" through ExoPlayer's Util.getUserAgent.
     */
    String getUserAgent(Context context) {
        return Util.getUserAgent(context, "SSPlayers");
    }

    boolean getAllowCrossProtocolRedirects() {
        return allowCrossProtocolRedirects;
    }

}
