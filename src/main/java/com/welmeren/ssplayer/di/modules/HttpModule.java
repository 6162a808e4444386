/*
 * Builds the HTTP layer: an interceptor that would log to Logcat and an OkHttpClient that runs
 * every request through it. Loading the class also sets a process-wide cookie handler.
 */
package com.welmeren.ssplayer.di.modules;

import android.util.Log;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Module providing Network, HTTP interceptor/client related functionality.
 */
public class HttpModule {
    static {
        // Runs once, at class load. A null store means cookies are kept in memory, and they are
        // accepted only from the server that sent them.
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
    }

    HttpLoggingInterceptor createHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("SSPlayers", message);
            }
        });
        // At level NONE nothing is logged, so this level must be raised to see any traffic.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    OkHttpClient createOkHttpClient(HttpLoggingInterceptor interceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }
}
