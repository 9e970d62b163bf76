/*
 * Dagger factory that supplies GameApi by passing an OkHttpClient from its provider to the
 * module's provideGameApi. get(), provideInstance and the proxy form one chain, and the proxy
 * rejects a null result.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideGameApiFactory implements Factory<GameApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideGameApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GameApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static GameApi provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The client provider is asked anew on every get(). The module then builds a Retrofit around
    // whatever client comes back.
    return proxyProvideGameApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvideGameApiFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideGameApiFactory(module, okHttpClientProvider);
  }

  public static GameApi proxyProvideGameApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // Preconditions.checkNotNull throws NullPointerException with this message on a null API.
    return Preconditions.checkNotNull(
        instance.provideGameApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
