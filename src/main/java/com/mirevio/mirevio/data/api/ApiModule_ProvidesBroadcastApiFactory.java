package com.mirevio.mirevio.data.api;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * Backed by providesBroadcastApi, which alone skips eager validation. Each get() builds a new
 * Retrofit and a new API instance.
 */
public final class ApiModule_ProvidesBroadcastApiFactory
    implements b_2<BroadcastApi> {
  private final ApiModule module;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesBroadcastApiFactory(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BroadcastApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static BroadcastApi provideInstance(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesBroadcastApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesBroadcastApiFactory create(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesBroadcastApiFactory(module, okHttpClientProvider);
  }

  public static BroadcastApi proxyProvidesBroadcastApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // The module method must not return null for this binding.
    return d.a(
        instance.providesBroadcastApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
