package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Each get() reads the repository provider anew and builds a fresh presenter, so page index and
 * broadcast list are never shared between instances.
 */
public final class GameBroadcastsPresenterImpl_Factory implements b_2<GameBroadcastsPresenterImpl> {
  private final a_2<LegacyGameRepository> gameRepositoryProvider;

  public GameBroadcastsPresenterImpl_Factory(a_2<LegacyGameRepository> gameRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GameBroadcastsPresenterImpl get() {
    return provideInstance(gameRepositoryProvider);
  }

  public static GameBroadcastsPresenterImpl provideInstance(
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    return new GameBroadcastsPresenterImpl(gameRepositoryProvider.get());
  }

  public static GameBroadcastsPresenterImpl_Factory create(
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    return new GameBroadcastsPresenterImpl_Factory(gameRepositoryProvider);
  }

  /**
   * Builds straight from a given repository, skipping the provider.
   */
  public static GameBroadcastsPresenterImpl newGameBroadcastsPresenterImpl(
      LegacyGameRepository gameRepository) {
    return new GameBroadcastsPresenterImpl(gameRepository);
  }
}
