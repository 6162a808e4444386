/*
 * Supplies the cookie string to the graph. Each get() reads the current client type and version
 * from its two providers and calls APIModule.getCookie, keeping no result between calls.
 */
package com.welmeren.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_GetCookieFactory implements Factory<String> {
  private final APIModule module;

  private final Provider<String> clientTypeProvider;

  private final Provider<String> clientVersionProvider;

  public APIModule_GetCookieFactory(
      APIModule module,
      Provider<String> clientTypeProvider,
      Provider<String> clientVersionProvider) {
    this.module = module;
    this.clientTypeProvider = clientTypeProvider;
    this.clientVersionProvider = clientVersionProvider;
  }

  /**
   * Both providers are queried on every call, so a changed client version shows up in the next
   * cookie built.
   */
  @Override
  public String get() {
    return proxyProvideCookie(
        module, clientTypeProvider.get(), clientVersionProvider.get());
  }

  public static APIModule_GetCookieFactory create(
      APIModule module,
      Provider<String> clientTypeProvider,
      Provider<String> clientVersionProvider) {
    return new APIModule_GetCookieFactory(
        module, clientTypeProvider, clientVersionProvider);
  }

  /**
   * Usable without a factory instance; a null from getCookie becomes a NullPointerException with
   * the message given here.
   */
  public static String proxyProvideCookie(
      APIModule instance, String clientType, String clientVersion) {
    return Preconditions.checkNotNull(
        instance.getCookie(clientType, clientVersion),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
