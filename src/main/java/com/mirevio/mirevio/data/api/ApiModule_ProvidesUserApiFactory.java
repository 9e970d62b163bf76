/*
 * Supplies a UserApi by asking ApiModule.providesUserApi for one, built from an OkHttpClient taken
 * from the injected provider. get() goes through the static provideInstance to
 * proxyProvidesUserApi. The static create method builds the factory from the module and the client
 * provider.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesUserApiFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserApi get() {
    // No instance is cached, so each call resolves the client again and asks the module for a new
    // result.
    return provideInstance(module, okHttpClientProvider);
  }

  public static UserApi provideInstance(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesUserApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesUserApiFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesUserApiFactory(module, okHttpClientProvider);
  }

  public static UserApi proxyProvidesUserApi(ApiModule instance, OkHttpClient okHttpClient) {
    // A null result from the module throws NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.providesUserApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
