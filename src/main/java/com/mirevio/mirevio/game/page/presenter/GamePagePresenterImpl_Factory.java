/*
 * Dagger factory for GamePagePresenterImpl. get and provideInstance build a new presenter from the
 * repository provider on each call, create wraps a provider in a factory, and
 * newGamePagePresenterImpl builds one from a ready repository.
 */
package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePagePresenterImpl_Factory implements Factory<GamePagePresenterImpl> {
  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  public GamePagePresenterImpl_Factory(
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GamePagePresenterImpl get() {  return provideInstance(gameRepositoryProvider);  }

  /**
   * The provider is read at each call, so its scope decides whether presenters share a repository.
   */
  public static GamePagePresenterImpl provideInstance(Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new GamePagePresenterImpl(gameRepositoryProvider.get());
  }

  public static GamePagePresenterImpl_Factory create(Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new GamePagePresenterImpl_Factory(gameRepositoryProvider);
  }

  public static GamePagePresenterImpl newGamePagePresenterImpl(LegacyGameRepository gameRepository) {
    return new GamePagePresenterImpl(gameRepository);
  }
}
