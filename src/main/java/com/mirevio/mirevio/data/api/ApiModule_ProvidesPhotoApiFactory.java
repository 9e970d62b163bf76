/*
 * Dagger factory for PhotoApi. get() takes an OkHttpClient from the provider and hands it to
 * providesPhotoApi, which builds the interface against its own base host. The proxy refuses a null
 * result.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesPhotoApiFactory implements Factory<PhotoApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesPhotoApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PhotoApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static PhotoApi provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // One provider lookup per get(). This factory holds only the module and the provider.
    return proxyProvidesPhotoApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesPhotoApiFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesPhotoApiFactory(module, okHttpClientProvider);
  }

  public static PhotoApi proxyProvidesPhotoApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesPhotoApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
