package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.network.api.MirevioAPI;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for MirevioAPI, built through buildApi with eager validation. Every get()
 * creates a new Retrofit and API object, since nothing is kept here.
 */
public final class ApiModule_ProvidesMirevioAPIFactory implements b_2<MirevioAPI> {
  private final ApiModule module;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesMirevioAPIFactory(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MirevioAPI get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static MirevioAPI provideInstance(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesMirevioAPI(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesMirevioAPIFactory create(
      ApiModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesMirevioAPIFactory(module, okHttpClientProvider);
  }

  public static MirevioAPI proxyProvidesMirevioAPI(
      ApiModule instance, OkHttpClient okHttpClient) {
    // The module method must never return null.
    return d.a(
        instance.providesMirevioAPI(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
