package com.mirevio.mirevio.network;

import com.mirevio.mirevio.studio.model.StudioTokenDao;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * The studio client depends only on the studio token DAO. Unlike the main client factory, it takes
 * no interceptor or authenticator provider.
 */
public final class NetworkModule_ProvidesStudioOkHttpClientFactory implements b_2<OkHttpClient> {
    private final NetworkModule module;

    private final a_2<StudioTokenDao> studioTokenDaoProvider;

    public NetworkModule_ProvidesStudioOkHttpClientFactory(
            NetworkModule module, a_2<StudioTokenDao> studioTokenDaoProvider) {
        this.module = module;
        this.studioTokenDaoProvider = studioTokenDaoProvider;
    }

    @Override
    public OkHttpClient get() {
        // No caching happens here; every get() reads the DAO provider and asks the module again.
        return provideInstance(module, studioTokenDaoProvider);
    }

    public static OkHttpClient provideInstance(
            NetworkModule module, a_2<StudioTokenDao> studioTokenDaoProvider) {
        return proxyProvidesStudioOkHttpClient(module, studioTokenDaoProvider.get());
    }

    public static NetworkModule_ProvidesStudioOkHttpClientFactory create(
            NetworkModule module, a_2<StudioTokenDao> studioTokenDaoProvider) {
        return new NetworkModule_ProvidesStudioOkHttpClientFactory(module, studioTokenDaoProvider);
    }

    public static OkHttpClient proxyProvidesStudioOkHttpClient(
            NetworkModule instance, StudioTokenDao studioTokenDao) {
        return d.a(instance.providesStudioOkHttpClient(studioTokenDao), "Cannot return null from a non-@Nullable @Provides method");
    }
}
