/*
 * Supplies an AccountsApi by delegating to AuthModule.providesAccountsApi with an OkHttpClient
 * taken from its provider. get() goes through provideInstance to the proxy, which rejects a null
 * result.
 */
package com.mirevio.mirevio.auth;

import com.mirevio.mirevio.auth.model.AccountsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AuthModule_ProvidesAccountsApiFactory implements Factory<AccountsApi> {
  /**
   * The same module object serves every call made through this factory.
   */
  private final AuthModule module;
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public AuthModule_ProvidesAccountsApiFactory(
      AuthModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AccountsApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static AccountsApi provideInstance(
      AuthModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    // A client is fetched on each call, and nothing here keeps the resulting AccountsApi.
    return proxyProvidesAccountsApi(module, okHttpClientProvider.get());
  }

  public static AuthModule_ProvidesAccountsApiFactory create(
      AuthModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthModule_ProvidesAccountsApiFactory(module, okHttpClientProvider);
  }

  /**
   * Proxies {@link AuthModule#providesAccountsApi(OkHttpClient)}.
   */
  public static AccountsApi proxyProvidesAccountsApi(AuthModule instance, OkHttpClient okHttpClient) {
    // A null from providesAccountsApi raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.providesAccountsApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
