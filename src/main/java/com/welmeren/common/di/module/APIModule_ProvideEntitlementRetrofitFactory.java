/*
 * Supplies the entitlement Retrofit. Each get() pulls the client, Gson and resource provider, then
 * calls APIModule.provideEntitlementRetrofit, which reads base_entitlement_url. No Retrofit is
 * cached here, so repeated calls give distinct instances.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class APIModule_ProvideEntitlementRetrofitFactory implements Factory<Retrofit> {
    private final APIModule module;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ResourceProvider> resourceProvider;

    public APIModule_ProvideEntitlementRetrofitFactory(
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
     * All three providers are queried on each call, in client, Gson, resources order.
     */
    @Override
    public Retrofit get() {
        return proxyProvideEntitlementRetrofit(module, clientProvider.get(), gsonProvider.get(), resourceProvider.get());
    }

    public static APIModule_ProvideEntitlementRetrofitFactory create(
            APIModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<Gson> gsonProvider,
            Provider<ResourceProvider> resourceProvider) {
        return new APIModule_ProvideEntitlementRetrofitFactory(module, clientProvider, gsonProvider, resourceProvider);
    }

    /**
     * Static entry point that skips the factory object; it fails with a NullPointerException if
     * the module method returns null.
     */
    public static Retrofit proxyProvideEntitlementRetrofit(
            APIModule instance,
            OkHttpClient okHttpClient,
            Gson gson,
            ResourceProvider resourceProvider) {
        return Preconditions.checkNotNull(
                instance.provideEntitlementRetrofit(okHttpClient, gson, resourceProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
