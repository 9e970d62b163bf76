/*
 * Supplies an OkHttpClient from ApiModule.providesWebSocketOkHttpClient, which takes no other
 * dependency, so the factory holds only the module. get() goes through provideInstance to
 * proxyProvidesWebSocketOkHttpClient.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesWebSocketOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvidesWebSocketOkHttpClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so every call asks the module again.
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(ApiModule module) {
    return proxyProvidesWebSocketOkHttpClient(module);
  }

  public static ApiModule_ProvidesWebSocketOkHttpClientFactory create(ApiModule module) {
    return new ApiModule_ProvidesWebSocketOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvidesWebSocketOkHttpClient(ApiModule instance) {
    // A null client throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesWebSocketOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
