/*
 * Supplies a StudioApi by passing an OkHttpClient, taken from its provider, to
 * StudioModule.providesStudioApi. get runs through provideInstance to the proxy, which checks that
 * the result is not null.
 */
package com.mirevio.mirevio.studio;

import com.mirevio.mirevio.studio.model.StudioApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class StudioModule_ProvidesStudioApiFactory implements Factory<StudioApi> {
  private final StudioModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public StudioModule_ProvidesStudioApiFactory(
      StudioModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public StudioApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  /**
   * Fetches the client from okHttpClientProvider on every call, before the module method is
   * invoked.
   */
  public static StudioApi provideInstance(
      StudioModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesStudioApi(module, okHttpClientProvider.get());
  }

  public static StudioModule_ProvidesStudioApiFactory create(
      StudioModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new StudioModule_ProvidesStudioApiFactory(module, okHttpClientProvider);
  }

  /**
   * Throws NullPointerException with the fixed message when the module returns null, so callers
   * never receive a null API object.
   */
  public static StudioApi proxyProvidesStudioApi(StudioModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.providesStudioApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
