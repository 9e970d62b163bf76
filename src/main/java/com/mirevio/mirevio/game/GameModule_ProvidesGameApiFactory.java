package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.model.GameApi;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

import okhttp3.OkHttpClient;

/**
 * Builds GameApi through GameModule.providesGameApi; nothing is cached here, so every get() calls
 * the module again.
 */
public final class GameModule_ProvidesGameApiFactory implements b_2<GameApi> {
  private final GameModule module;

  private final a_2<OkHttpClient> okHttpClientProvider;

  public GameModule_ProvidesGameApiFactory(
      GameModule module, a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GameApi get() {
    return provideInstance(module, okHttpClientProvider);
  }

  public static GameApi provideInstance(
      GameModule module, a_2<OkHttpClient> okHttpClientProvider) {
    // The OkHttpClient is fetched from its provider on each call, not once at construction.
    return proxyProvidesGameApi(module, okHttpClientProvider.get());
  }

  public static GameModule_ProvidesGameApiFactory create(
      GameModule module, a_2<OkHttpClient> okHttpClientProvider) {
    return new GameModule_ProvidesGameApiFactory(module, okHttpClientProvider);
  }

  public static GameApi proxyProvidesGameApi(GameModule instance, OkHttpClient okHttpClient) {
    // providesGameApi must not return null, as the message passed here states.
    return d.a(
        instance.providesGameApi(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
