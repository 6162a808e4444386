/*
 * Provides an HttpDataSource.Factory that the module builds from a user agent string, a
 * DefaultBandwidthMeter and a flag for cross-protocol redirects. get() fetches all three from
 * their providers, user agent first. The static provideHttpDataSourceFactory then calls
 * createHttpDataSourceFactory and rejects a null result.
 */
package com.welmeren.ssplayer.di.modules;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  private final PlayersManagersModule module;

  private final Provider<String> userAgentProvider;

  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  /**
   * The provider yields a boxed Boolean, while provideHttpDataSourceFactory takes a primitive
   * boolean.
   */
  private final Provider<Boolean> allowCrossProtocolRedirectsProvider;

  public PlayersManagersModule_ProvideHttpDataSourceFactoryFactory(
      PlayersManagersModule module,
      Provider<String> userAgentProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<Boolean> allowCrossProtocolRedirectsProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.allowCrossProtocolRedirectsProvider = allowCrossProtocolRedirectsProvider;
  }

  @Override
  public HttpDataSource.Factory get() {
    // Passing allowCrossProtocolRedirectsProvider.get() into the boolean parameter unboxes it. A
    // Boolean.TRUE arrives at the module as true, and a null Boolean would throw a
    // NullPointerException before the module is reached.
    return provideHttpDataSourceFactory(module, userAgentProvider.get(), bandwidthMeterProvider.get(), allowCrossProtocolRedirectsProvider.get());
  }

  public static PlayersManagersModule_ProvideHttpDataSourceFactoryFactory create(
      PlayersManagersModule module,
      Provider<String> userAgentProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<Boolean> allowCrossProtocolRedirectsProvider) {
    return new PlayersManagersModule_ProvideHttpDataSourceFactoryFactory(module, userAgentProvider, bandwidthMeterProvider, allowCrossProtocolRedirectsProvider);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(
      PlayersManagersModule instance, String userAgentProvider,
      DefaultBandwidthMeter bandwidthMeterProvider, boolean allowCrossProtocolRedirectsProvider) {
    // A null factory from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createHttpDataSourceFactory(userAgentProvider, bandwidthMeterProvider, allowCrossProtocolRedirectsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
