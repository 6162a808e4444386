/*
 * Produces a WVMediaDrmCallback by handing an OkHttpClient to the module's createMediaDrmCallback.
 * get() fetches the client from its provider each time, and the static
 * provideWidevineMediaDrmCallback performs the module call and the null check. Whether callbacks
 * share one client is therefore decided by whatever supplies the provider.
 */
package com.welmeren.ssplayer.di.modules;

import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory implements Factory<WVMediaDrmCallback> {
    private final PlayersManagersModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory(
            PlayersManagersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public WVMediaDrmCallback get() {
        // A fresh module call is made per request, since the callback is not stored.
        return provideWidevineMediaDrmCallback(module, okHttpClientProvider.get());
    }

    public static PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory create(
            PlayersManagersModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory(module, okHttpClientProvider);
    }

    public static WVMediaDrmCallback provideWidevineMediaDrmCallback(
            PlayersManagersModule instance, OkHttpClient okHttpClientProvider) {
        // A null callback from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.createMediaDrmCallback(okHttpClientProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
