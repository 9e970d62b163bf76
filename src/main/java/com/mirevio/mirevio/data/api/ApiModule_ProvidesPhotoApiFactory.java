package com.mirevio.mirevio.data.api;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for PhotoApi, whose base URL differs from the others. Every get() creates a new
 * instance.
 */
public final class ApiModule_ProvidesPhotoApiFactory implements b_2<PhotoApi> {
  private final ApiModule module;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesPhotoApiFactory(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PhotoApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static PhotoApi provideInstance(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesPhotoApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesPhotoApiFactory create(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesPhotoApiFactory(module, okHttpClientProvider);
  }

  public static PhotoApi proxyProvidesPhotoApi(
      ApiModule instance, OkHttpClient okHttpClient) {
    // The module method must not return null.
    return d.a(
        instance.providesPhotoApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
