/*
 * Dagger factory for PubsubApi, which shares its base URL with the chat API. Each get() fetches an
 * OkHttpClient from the provider and calls providesPubsubApi through the static proxy, which
 * checks the result.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesPubsubApiFactory implements Factory<PubsubApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesPubsubApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PubsubApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static PubsubApi provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The provider is queried on every call. If it hands out the token-stamping client, requests
    // made through this API carry the access token header.
    return proxyProvidesPubsubApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesPubsubApiFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesPubsubApiFactory(module, okHttpClientProvider);
  }

  public static PubsubApi proxyProvidesPubsubApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // A null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesPubsubApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
