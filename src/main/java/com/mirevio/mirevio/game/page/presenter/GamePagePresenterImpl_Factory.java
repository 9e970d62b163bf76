package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Dagger factory. Each get() asks the provider for a repository and builds a new presenter.
 */
public final class GamePagePresenterImpl_Factory implements b_2<GamePagePresenterImpl> {
  private final a_2<LegacyGameRepository> gameRepositoryProvider;

  public GamePagePresenterImpl_Factory(
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GamePagePresenterImpl get() {  return provideInstance(gameRepositoryProvider);  }

  public static GamePagePresenterImpl provideInstance(a_2<LegacyGameRepository> gameRepositoryProvider) {
    return new GamePagePresenterImpl(gameRepositoryProvider.get());
  }

  public static GamePagePresenterImpl_Factory create(a_2<LegacyGameRepository> gameRepositoryProvider) {
    return new GamePagePresenterImpl_Factory(gameRepositoryProvider);
  }

  /**
   * Builds directly from a ready repository, without the provider.
   */
  public static GamePagePresenterImpl newGamePagePresenterImpl(LegacyGameRepository gameRepository) {
    return new GamePagePresenterImpl(gameRepository);
  }
}
