/*
 * Supplies the MirevioAPI interface to Dagger from the module and a provider of the OkHttpClient.
 * get() passes through provideInstance to the static proxy. That split lets callers use the proxy
 * directly with an already resolved client.
 */
package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.network.api.MirevioAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for MirevioAPI, built through buildApi with eager validation. Every get()
 * creates a new Retrofit and API object, since nothing is kept here.
 */
public final class ApiModule_ProvidesMirevioAPIFactory implements Factory<MirevioAPI> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesMirevioAPIFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MirevioAPI get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static MirevioAPI provideInstance(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // The client is resolved here, one provider lookup per call. An exception from eager
    // validation in the module propagates out of this method.
    return proxyProvidesMirevioAPI(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesMirevioAPIFactory create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesMirevioAPIFactory(module, okHttpClientProvider);
  }

  public static MirevioAPI proxyProvidesMirevioAPI(
      ApiModule instance, OkHttpClient okHttpClient) {
    // A null API from providesMirevioAPI turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesMirevioAPI(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
