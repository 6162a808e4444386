/*
 * Supplies an HttpDataSource.Factory made by the module's createHttpDataSourceFactoryWithoutMeter
 * from a user agent and the redirect flag. Unlike the other HTTP factory in this package it takes
 * no DefaultBandwidthMeter, so get() reads only two providers before deferring to the static
 * method for the module call and null check.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
    private final PlayersManagersModule module;

    private final Provider<String> userAgentProvider;

    /**
     * This provider yields a boxed Boolean that is unboxed when passed to the static method's
     * boolean parameter, so a null value throws a NullPointerException inside get().
     */
    private final Provider<Boolean> allowCrossProtocolRedirectsProvider;

    public PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory(
            PlayersManagersModule module,
            Provider<String> userAgentProvider,
            Provider<Boolean> allowCrossProtocolRedirectsProvider) {
        this.module = module;
        this.userAgentProvider = userAgentProvider;
        this.allowCrossProtocolRedirectsProvider = allowCrossProtocolRedirectsProvider;
    }

    @Override
    public HttpDataSource.Factory get() {
        // The user agent is read before the flag, and both are read again on each call.
        return provideNoBanHttpDataSourceFactory(module, userAgentProvider.get(), allowCrossProtocolRedirectsProvider.get());
    }

    public static PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory create(
            PlayersManagersModule module,
            Provider<String> userAgentProvider,
            Provider<Boolean> allowCrossProtocolRedirectsProvider) {
        return new PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory(module, userAgentProvider, allowCrossProtocolRedirectsProvider);
    }

    public static HttpDataSource.Factory provideNoBanHttpDataSourceFactory(
            PlayersManagersModule instance, String userAgentProvider,
            boolean allowCrossProtocolRedirectsProvider) {
        // A null factory from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.createHttpDataSourceFactoryWithoutMeter(userAgentProvider, allowCrossProtocolRedirectsProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
