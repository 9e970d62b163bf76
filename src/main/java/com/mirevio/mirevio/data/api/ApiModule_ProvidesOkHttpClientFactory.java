/*
 * Supplies the OkHttpClient by passing the access token preference from its provider to
 * ApiModule.providesOkHttpClient. The preference object is handed over, not a token value, so no
 * token is read in this class. A new client comes from the module on each get().
 */
package com.mirevio.mirevio.data.api;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.AccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A new client, signing its requests with the stored access token, on every get().
 */
public final class ApiModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Preference<AccessToken>> accessTokenPrefProvider;

  public ApiModule_ProvidesOkHttpClientFactory(ApiModule module, Provider<Preference<AccessToken>> accessTokenPrefProvider) {
    this.module = module;
    this.accessTokenPrefProvider = accessTokenPrefProvider;
  }

  @Override
  public OkHttpClient get() {
    // Fails with a NullPointerException and the message below if the module returns null instead
    // of a client.
    return Preconditions.checkNotNull(module.providesOkHttpClient(accessTokenPrefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesOkHttpClientFactory create(ApiModule module, Provider<Preference<AccessToken>> accessTokenPrefProvider) {
    return new ApiModule_ProvidesOkHttpClientFactory(module, accessTokenPrefProvider);
  }
}
