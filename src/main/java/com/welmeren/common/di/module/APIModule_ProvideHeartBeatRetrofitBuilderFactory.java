/*
 * Supplies the heartbeat Retrofit.Builder by delegating to
 * APIModule.provideHeartBeatRetrofitBuilder with a freshly resolved client, Gson and resource
 * provider. The product is an unbuilt builder with no base URL, so each consumer sets its own URL
 * and calls build().
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideHeartBeatRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  private final APIModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public APIModule_ProvideHeartBeatRetrofitBuilderFactory(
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
   * A new builder comes back on each call, so setting a base URL on one does not affect another.
   */
  @Override
  public Retrofit.Builder get() {
    return proxyProvideHeartBeatRetrofitBuilder(
        module, clientProvider.get(), gsonProvider.get(), resourceProvider.get());
  }

  public static APIModule_ProvideHeartBeatRetrofitBuilderFactory create(
      APIModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new APIModule_ProvideHeartBeatRetrofitBuilderFactory(
        module, clientProvider, gsonProvider, resourceProvider);
  }

  /**
   * A null builder from the module fails here with a NullPointerException; a non-null one still
   * fails at build() until baseUrl is set.
   */
  public static Retrofit.Builder proxyProvideHeartBeatRetrofitBuilder(
      APIModule instance,
      OkHttpClient okHttpClient,
      Gson gson,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(
        instance.provideHeartBeatRetrofitBuilder(okHttpClient, gson, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
