/*
 * Builds an AuthenticationAPIClient from an Auth0 value: get() pulls the Auth0 from auth0Provider
 * and passes it to AppModule.provideAuthenticationApiClient. The Auth0 is requested on every
 * get(), so whether the same account object is reused depends on what that provider returns. A
 * null client from the module raises NullPointerException.
 */
package com.welmeren.common.di.module;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthenticationAPIClientFactory implements Factory<AuthenticationAPIClient> {
  private final AppModule appModule;

  private final Provider<Auth0> auth0Provider;

  public AppModule_ProvideAuthenticationAPIClientFactory(AppModule appModule,
      Provider<Auth0> auth0Provider) {
    this.appModule = appModule;
    this.auth0Provider = auth0Provider;
  }

  @Override
  public AuthenticationAPIClient get() {
    // auth0Provider.get() runs before the module call, so a failure inside the Auth0 provider
    // surfaces here before any client is built.
    return provideAuthenticationApiClient(appModule, auth0Provider.get());
  }

  public static AppModule_ProvideAuthenticationAPIClientFactory create(AppModule appModule,
      Provider<Auth0> auth0Provider) {
    return new AppModule_ProvideAuthenticationAPIClientFactory(appModule, auth0Provider);
  }

  public static AuthenticationAPIClient provideAuthenticationApiClient(AppModule instance,
      Auth0 auth0) {
    return Preconditions.checkNotNull(instance.provideAuthenticationApiClient(auth0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
