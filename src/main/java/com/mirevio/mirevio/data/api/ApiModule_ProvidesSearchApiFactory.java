/*
 * Supplies a SearchApi to the dependency graph by asking ApiModule.providesSearchApi for one,
 * built from an OkHttpClient taken from the injected provider. get() delegates to the static
 * provideInstance, which resolves the client and passes it on to proxyProvidesSearchApi. The
 * static create method builds the factory from the module and the client provider.
 */
package com.mirevio.mirevio.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesSearchApiFactory implements Factory<SearchApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesSearchApiFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SearchApi get() {
    // Each call resolves the client provider again and asks the module again, because this class
    // keeps no cached instance.
    return provideInstance(module, okHttpClientProvider);
  }

  public static SearchApi provideInstance(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesSearchApi(module, okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesSearchApiFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesSearchApiFactory(module, okHttpClientProvider);
  }

  public static SearchApi proxyProvidesSearchApi(ApiModule instance, OkHttpClient okHttpClient) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of handing null to the caller.
    return Preconditions.checkNotNull(instance.providesSearchApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
