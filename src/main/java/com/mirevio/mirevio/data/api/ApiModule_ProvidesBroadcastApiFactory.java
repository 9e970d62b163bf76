/*
 * Dagger factory for BroadcastApi. It fetches an OkHttpClient from its provider and hands it to
 * providesBroadcastApi. That method skips eager validation, so a faulty interface method does not
 * fail while this factory runs.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesBroadcastApiFactory
    implements Factory<BroadcastApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesBroadcastApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BroadcastApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static BroadcastApi provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // Each get() asks the provider again, so the client in use is whatever the provider returns at
    // that moment.
    return proxyProvidesBroadcastApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesBroadcastApiFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesBroadcastApiFactory(module, okHttpClientProvider);
  }

  public static BroadcastApi proxyProvidesBroadcastApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // A null API from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesBroadcastApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
