/*
 * Builds a UserApi on every get() by taking an OkHttpClient from its provider and passing it to
 * UserModule.providesUserApi. The client is resolved at get() time, not at construction, and
 * nothing is cached here. create() and the constructor only store their arguments. The static
 * methods let callers build without a factory instance.
 */
package com.mirevio.mirevio.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserModule_ProvidesUserApiFactory implements Factory<UserApi> {
    private final UserModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public UserModule_ProvidesUserApiFactory(
            UserModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public UserApi get() {
        return provideInstance(module, okHttpClientProvider);
    }

    public static UserApi provideInstance(
            UserModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return proxyProvidesUserApi(module, okHttpClientProvider.get());
    }

    public static UserModule_ProvidesUserApiFactory create(
            UserModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new UserModule_ProvidesUserApiFactory(module, okHttpClientProvider);
    }

    public static UserApi proxyProvidesUserApi(UserModule instance, OkHttpClient okHttpClient) {
        // Dagger's Preconditions throws NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(instance.providesUserApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
