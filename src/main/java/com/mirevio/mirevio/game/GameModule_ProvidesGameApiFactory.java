/*
 * Builds a GameApi for Dagger. get passes the module and an OkHttpClient taken from its provider
 * to GameModule.providesGameApi and returns the result. No instance is kept, so each get repeats
 * both the provider call and the module call.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.model.GameApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GameModule_ProvidesGameApiFactory implements Factory<GameApi> {
  private final GameModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public GameModule_ProvidesGameApiFactory(
      GameModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GameApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static GameApi provideInstance(
      GameModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvidesGameApi(module, okHttpClientProvider.get());
  }

  public static GameModule_ProvidesGameApiFactory create(
      GameModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new GameModule_ProvidesGameApiFactory(module, okHttpClientProvider);
  }

  public static GameApi proxyProvidesGameApi(GameModule instance, OkHttpClient okHttpClient) {
    // A null from providesGameApi makes checkNotNull throw a NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(
        instance.providesGameApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
