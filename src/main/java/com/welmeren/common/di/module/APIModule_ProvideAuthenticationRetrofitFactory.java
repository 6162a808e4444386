/*
 * Supplies the authentication Retrofit. get() resolves the client, Gson and resource providers,
 * then delegates to APIModule.provideAuthenticationRetrofit. The factory keeps no instance, so
 * every get() builds a new Retrofit around whatever client the provider returns.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideAuthenticationRetrofitFactory implements Factory<Retrofit> {
  private final APIModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public APIModule_ProvideAuthenticationRetrofitFactory(
      APIModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Providers are resolved in argument order on each call: client, then Gson, then resources.
   */
  @Override
  public Retrofit get() {
    return proxyProvideAuthenticationRetrofit(
        module, clientProvider.get(), gsonProvider.get(), resourceProvider.get());
  }

  public static APIModule_ProvideAuthenticationRetrofitFactory create(
      APIModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new APIModule_ProvideAuthenticationRetrofitFactory(
        module, clientProvider, gsonProvider, resourceProvider);
  }

  /**
   * Static path that needs no factory; a null result from the module fails here with a
   * NullPointerException carrying this message.
   */
  public static Retrofit proxyProvideAuthenticationRetrofit(
      APIModule instance,
      OkHttpClient okHttpClient,
      Gson gson,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(
        instance.provideAuthenticationRetrofit(okHttpClient, gson, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
