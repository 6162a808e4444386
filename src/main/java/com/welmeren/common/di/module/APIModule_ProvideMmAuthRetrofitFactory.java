/*
 * Supplies a Retrofit instance to Dagger by forwarding to APIModule.createMmAuthRetrofit, which
 * takes two OkHttpClient values. The factory keeps the module and four providers. get() resolves
 * them and hands the results to the static provideMmAuthRetrofit, which throws if the module
 * returns null.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideMmAuthRetrofitFactory implements Factory<Retrofit> {
  private final APIModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * A second, separate OkHttpClient source. The two clients are told apart only by position, so
   * the constructor, create and get must keep okHttpClientProvider before
   * authOkHttpClientProvider.
   */
  private final Provider<OkHttpClient> authOkHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public APIModule_ProvideMmAuthRetrofitFactory(APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> authOkHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.authOkHttpClientProvider = authOkHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are read in parameter order: plain client, auth client, Gson, ResourceProvider.
    // Each call repeats the lookups.
    return provideMmAuthRetrofit(module, okHttpClientProvider.get(),
        authOkHttpClientProvider.get(), gsonProvider.get(), resourceProviderProvider.get());
  }

  public static APIModule_ProvideMmAuthRetrofitFactory create(APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> authOkHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new APIModule_ProvideMmAuthRetrofitFactory(module, okHttpClientProvider,
        authOkHttpClientProvider, gsonProvider, resourceProviderProvider);
  }

  public static Retrofit provideMmAuthRetrofit(APIModule instance, OkHttpClient okHttpClient,
      OkHttpClient authOkHttpClient, Gson gson, ResourceProvider resourceProvider) {
    // A null from the module surfaces here as a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.createMmAuthRetrofit(okHttpClient, authOkHttpClient, gson, resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
