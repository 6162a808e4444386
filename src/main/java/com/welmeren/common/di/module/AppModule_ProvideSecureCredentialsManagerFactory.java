/*
 * Creates a SecureCredentialsManager from a Context and an Auth0 account, both obtained from
 * injected providers on each get(). Auth0 is the type produced by the Auth0 factory in this
 * package, and the authentication API client factory also consumes it. The module combines the two
 * in provideSecureCredentialsManager, and a null result fails with NullPointerException.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.storage.SecureCredentialsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSecureCredentialsManagerFactory implements Factory<SecureCredentialsManager> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  private final Provider<Auth0> auth0Provider;

  public AppModule_ProvideSecureCredentialsManagerFactory(AppModule appModule,
      Provider<Context> contextProvider, Provider<Auth0> auth0Provider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.auth0Provider = auth0Provider;
  }

  @Override
  public SecureCredentialsManager get() {
    // The Context is fetched before the Auth0 value, matching the parameter order of the static
    // method.
    return provideSecureCredentialsManager(appModule, contextProvider.get(), auth0Provider.get());
  }

  public static AppModule_ProvideSecureCredentialsManagerFactory create(AppModule appModule,
      Provider<Context> contextProvider, Provider<Auth0> auth0Provider) {
    return new AppModule_ProvideSecureCredentialsManagerFactory(appModule, contextProvider, auth0Provider);
  }

  public static SecureCredentialsManager provideSecureCredentialsManager(AppModule instance,
      Context context, Auth0 auth0) {
    return Preconditions.checkNotNull(instance.provideSecureCredentialsManager(context, auth0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
