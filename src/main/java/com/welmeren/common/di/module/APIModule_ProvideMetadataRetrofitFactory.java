/*
 * Supplies a Retrofit instance to Dagger by forwarding to APIModule.createMetadataRetrofit. The
 * constructor or create stores the module and three providers. Each get() call pulls an
 * OkHttpClient, a Gson and a ResourceProvider from those providers, in that order, and passes them
 * to the static provideMetadataRetrofit, which rejects a null result.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideMetadataRetrofitFactory implements Factory<Retrofit> {
  private final APIModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public APIModule_ProvideMetadataRetrofitFactory(
      APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public Retrofit get() {
    // Every call asks each provider again and builds through the module again, so whether the same
    // Retrofit comes back depends on the providers and the module.
    return provideMetadataRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), resourceProviderProvider.get());
  }

  public static APIModule_ProvideMetadataRetrofitFactory create(APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new APIModule_ProvideMetadataRetrofitFactory(module, okHttpClientProvider, gsonProvider, resourceProviderProvider);
  }

  public static Retrofit provideMetadataRetrofit(APIModule instance,
      OkHttpClient okHttpClient,
      Gson gson,
      ResourceProvider resourceProvider) {
    // Throws NullPointerException with this message if the module returns null; otherwise the
    // Retrofit is returned unchanged.
    return Preconditions.checkNotNull(instance.createMetadataRetrofit(okHttpClient, gson, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
