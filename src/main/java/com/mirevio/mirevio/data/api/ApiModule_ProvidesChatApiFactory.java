package com.mirevio.mirevio.data.api;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for ChatApi. Each get() pulls the client again and builds a new Retrofit. Nothing
 * is cached here.
 */
public final class ApiModule_ProvidesChatApiFactory implements b_2<ChatApi> {
  private final ApiModule module;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesChatApiFactory(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ChatApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static ChatApi provideInstance(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesChatApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesChatApiFactory create(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesChatApiFactory(module, okHttpClientProvider);
  }

  public static ChatApi proxyProvidesChatApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // The module method must never return null.
    return d.a(
        instance.providesChatApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
