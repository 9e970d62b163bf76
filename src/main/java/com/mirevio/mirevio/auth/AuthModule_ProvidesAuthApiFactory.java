/*
 * Supplies an AuthApi from AuthModule.providesAuthApi, fed an OkHttpClient from
 * okHttpClientProvider. get() resolves the client through provideInstance, and the proxy refuses a
 * null result.
 */
package com.mirevio.mirevio.auth;

import com.mirevio.mirevio.auth.model.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AuthModule_ProvidesAuthApiFactory implements Factory<AuthApi> {
  private final AuthModule module;
  /**
   * Kept as a provider so the client is looked up only when get() runs, not when the factory is
   * created.
   */
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public AuthModule_ProvidesAuthApiFactory(
      AuthModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AuthApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static AuthApi provideInstance(
      AuthModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    // Each call asks for a client and builds the AuthApi again; this class caches nothing.
    return proxyProvidesAuthApi(module, okHttpClientProvider.get());
  }

  public static AuthModule_ProvidesAuthApiFactory create(
      AuthModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthModule_ProvidesAuthApiFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link AuthModule#providesAuthApi(OkHttpClient)}. */
  public static AuthApi proxyProvidesAuthApi(AuthModule instance, OkHttpClient okHttpClient) {
    // Throws NullPointerException carrying this message when providesAuthApi returns null.
    return Preconditions.checkNotNull(
        instance.providesAuthApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
