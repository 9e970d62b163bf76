/*
 * Supplies a second OkHttpClient, built by NetworkModule.providesStudioOkHttpClient from a
 * StudioTokenDao, separate from the client that NetworkModule_ProvidesOkHttpClientFactory
 * supplies. Each get() resolves the StudioTokenDao provider and calls the module again, with no
 * caching here, and a null return makes checkNotNull throw a NullPointerException.
 */
package com.mirevio.mirevio.network;

import com.mirevio.mirevio.studio.model.StudioTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesStudioOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<StudioTokenDao> studioTokenDaoProvider;

    public NetworkModule_ProvidesStudioOkHttpClientFactory(
            NetworkModule module, Provider<StudioTokenDao> studioTokenDaoProvider) {
        this.module = module;
        this.studioTokenDaoProvider = studioTokenDaoProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, studioTokenDaoProvider);
    }

    /**
     * Resolves the StudioTokenDao at call time and passes it straight to the module through the
     * proxy method.
     */
    public static OkHttpClient provideInstance(
            NetworkModule module, Provider<StudioTokenDao> studioTokenDaoProvider) {
        return proxyProvidesStudioOkHttpClient(module, studioTokenDaoProvider.get());
    }

    public static NetworkModule_ProvidesStudioOkHttpClientFactory create(
            NetworkModule module, Provider<StudioTokenDao> studioTokenDaoProvider) {
        return new NetworkModule_ProvidesStudioOkHttpClientFactory(module, studioTokenDaoProvider);
    }

    public static OkHttpClient proxyProvidesStudioOkHttpClient(
            NetworkModule instance, StudioTokenDao studioTokenDao) {
        return Preconditions.checkNotNull(instance.providesStudioOkHttpClient(studioTokenDao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
