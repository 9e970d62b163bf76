/*
 * A Dagger factory for GameBroadcastsPresenterImpl: each get takes the current
 * LegacyGameRepository from its provider and builds a new presenter. Presenter state, such as the
 * loaded list and the page index, is therefore never shared between instances it produces. create
 * wraps a provider, and newGameBroadcastsPresenterImpl builds a presenter from a repository the
 * caller already has.
 */
package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameBroadcastsPresenterImpl_Factory implements Factory<GameBroadcastsPresenterImpl> {
  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  public GameBroadcastsPresenterImpl_Factory(Provider<LegacyGameRepository> gameRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GameBroadcastsPresenterImpl get() {
    return provideInstance(gameRepositoryProvider);
  }

  public static GameBroadcastsPresenterImpl provideInstance(
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new GameBroadcastsPresenterImpl(gameRepositoryProvider.get());
  }

  public static GameBroadcastsPresenterImpl_Factory create(
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new GameBroadcastsPresenterImpl_Factory(gameRepositoryProvider);
  }

  public static GameBroadcastsPresenterImpl newGameBroadcastsPresenterImpl(
      LegacyGameRepository gameRepository) {
    return new GameBroadcastsPresenterImpl(gameRepository);
  }
}
