/*
 * Yields the Auth0 account object by passing a Context from the injected provider into
 * AppModule.provideAuth0. Auth0 is the input type that the authentication API client and secure
 * credentials manager factories in this package ask for through their providers. A null result is
 * rejected with a NullPointerException and the message below.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.auth0.android.Auth0;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuth0AccountFactory implements Factory<Auth0> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAuth0AccountFactory(AppModule appModule,
      Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Auth0 get() {
    return provideAuth0Account(appModule, contextProvider.get());
  }

  public static AppModule_ProvideAuth0AccountFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAuth0AccountFactory(appModule, contextProvider);
  }

  public static Auth0 provideAuth0Account(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAuth0(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
