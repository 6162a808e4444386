/*
 * Hands out one shared player component, built on the first getManagersProvider call.
 */
package com.welmeren.ssplayer;

import android.content.Context;

import com.welmeren.ssplayer.di.components.DaggerSSPlayersManagersProvider;
import com.welmeren.ssplayer.di.components.SSPlayersManagersProvider;
import com.welmeren.ssplayer.di.modules.SSPlayerModule;

public class SSPlayers {
    private static SSPlayersManagersProvider managersProvider;

    public static SSPlayers newInstance() {
        return new SSPlayers();
    }

    /**
     * The provider is static, so the context and redirect flag of the first call build it, and
     * later arguments are ignored, even across SSPlayers instances.
     */
    public SSPlayersManagersProvider getManagersProvider(Context context, boolean allowCrossProtocolRedirects) {
        if (managersProvider == null) {
            managersProvider = DaggerSSPlayersManagersProvider.builder()
                .setPlayerModule(new SSPlayerModule(context, allowCrossProtocolRedirects))
                .build();
        }

        return managersProvider;
    }
}
