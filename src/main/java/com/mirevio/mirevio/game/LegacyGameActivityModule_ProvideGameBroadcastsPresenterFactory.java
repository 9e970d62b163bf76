/*
 * Supplies a GameBroadcastsPresenter by handing a LegacyGameRepository from its provider to
 * LegacyGameActivityModule.provideGameBroadcastsPresenter. get runs provideInstance, which reads
 * the provider and calls the static proxy; create builds the factory from the same two values.
 * Each get repeats the module call, and nothing is stored between calls.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory implements Factory<GameBroadcastsPresenter> {
  private final LegacyGameActivityModule module;

  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  public LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GameBroadcastsPresenter get() {
    return provideInstance(module, gameRepositoryProvider);
  }

  public static GameBroadcastsPresenter provideInstance(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    // One repository is requested per presenter, so whether presenters share a repository depends
    // on how the provider is scoped.
    return proxyProvideGameBroadcastsPresenter(module, gameRepositoryProvider.get());
  }

  public static LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory create(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory(module, gameRepositoryProvider);
  }

  public static GameBroadcastsPresenter proxyProvideGameBroadcastsPresenter(
      LegacyGameActivityModule instance,
      LegacyGameRepository gameRepository) {
    // The module's result passes through checkNotNull, so a null presenter raises a
    // NullPointerException with this message rather than being injected.
    return Preconditions.checkNotNull(
        instance.provideGameBroadcastsPresenter(gameRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
