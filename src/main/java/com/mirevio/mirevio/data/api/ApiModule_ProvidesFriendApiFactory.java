/*
 * Dagger factory for FriendApi. It pulls an OkHttpClient from its provider and lets
 * providesFriendApi wrap it in a Retrofit. The proxy guards against a null result.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesFriendApiFactory implements Factory<FriendApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesFriendApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FriendApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static FriendApi provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // Because the module validates eagerly, an invalid FriendApi method throws from this call, not
    // from a later request.
    return proxyProvidesFriendApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesFriendApiFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesFriendApiFactory(module, okHttpClientProvider);
  }

  public static FriendApi proxyProvidesFriendApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providesFriendApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
