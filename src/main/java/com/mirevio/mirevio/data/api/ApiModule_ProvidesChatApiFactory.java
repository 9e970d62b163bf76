/*
 * Dagger factory for ChatApi. get() delegates to provideInstance, which takes an OkHttpClient from
 * the provider and calls providesChatApi through the proxy. Interface validation therefore runs
 * inside this call.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesChatApiFactory implements Factory<ChatApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesChatApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ChatApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ChatApi provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // A new client lookup and a new Retrofit build happen on every call. Nothing is cached in this
    // factory.
    return proxyProvidesChatApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesChatApiFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesChatApiFactory(module, okHttpClientProvider);
  }

  public static ChatApi proxyProvidesChatApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // Rejects a null API by throwing NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesChatApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
