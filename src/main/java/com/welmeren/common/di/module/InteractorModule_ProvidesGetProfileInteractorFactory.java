/*
 * Adapts InteractorModule.createGetProfileInteractor to Dagger's Factory interface. get()
 * delegates to provideInstance(), which fetches an AuthenticationAPIClient from its provider and
 * passes it, with the module, to the static proxy method, where a null result is rejected. Nothing
 * is cached, so each get() repeats the whole path.
 */
package com.welmeren.common.di.module;

import com.auth0.android.authentication.AuthenticationAPIClient;
import com.welmeren.common.interactor.GetProfileInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvidesGetProfileInteractorFactory implements Factory<GetProfileInteractor> {
  private InteractorModule module;

  private Provider<AuthenticationAPIClient> authenticationAPIClientProvider;

  public InteractorModule_ProvidesGetProfileInteractorFactory(
      InteractorModule module,
      Provider<AuthenticationAPIClient> authenticationAPIClientProvider) {
    this.module = module;
    this.authenticationAPIClientProvider = authenticationAPIClientProvider;
  }

  @Override
  public GetProfileInteractor get() {
    return provideInstance();
  }

  public GetProfileInteractor provideInstance() {
    return proxyProvidesGetProfileInteractor(module, authenticationAPIClientProvider.get());
  }

  public static GetProfileInteractor proxyProvidesGetProfileInteractor(
      InteractorModule instance, AuthenticationAPIClient authenticationAPIClient) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, which can only happen through a subclass override.
    return Preconditions.checkNotNull(
        instance.createGetProfileInteractor(authenticationAPIClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
