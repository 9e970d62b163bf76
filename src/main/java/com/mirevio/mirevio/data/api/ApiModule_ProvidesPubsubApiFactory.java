package com.mirevio.mirevio.data.api;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for PubsubApi. Each get() resolves the client again and builds a new API object.
 */
public final class ApiModule_ProvidesPubsubApiFactory implements b_2<PubsubApi> {
  private final ApiModule module;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesPubsubApiFactory(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PubsubApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static PubsubApi provideInstance(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesPubsubApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesPubsubApiFactory create(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesPubsubApiFactory(module, okHttpClientProvider);
  }

  public static PubsubApi proxyProvidesPubsubApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // The module method must never return null.
    return d.a(
        instance.providesPubsubApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
