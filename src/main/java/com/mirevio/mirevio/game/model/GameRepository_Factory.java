/*
 * A Dagger factory that builds a new GameRepository on every get, taking one GameApi and one
 * GameDao from their providers. The factory caches nothing itself. create builds the factory from
 * providers, and newGameRepository builds a repository directly from instances the caller already
 * has.
 */
package com.mirevio.mirevio.game.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRepository_Factory implements Factory<GameRepository> {
  private final Provider<GameApi> gameApiProvider;

  private final Provider<GameDao> gameDaoProvider;

  public GameRepository_Factory(Provider<GameApi> gameApiProvider,
      Provider<GameDao> gameDaoProvider) {
    this.gameApiProvider = gameApiProvider;
    this.gameDaoProvider = gameDaoProvider;
  }

  @Override
  public GameRepository get() {
    return provideInstance(gameApiProvider, gameDaoProvider);
  }

  public static GameRepository provideInstance(Provider<GameApi> gameApiProvider,
      Provider<GameDao> gameDaoProvider) {
    // The API provider is asked first, then the DAO provider, and a new repository is built on
    // each call.
    return new GameRepository(gameApiProvider.get(), gameDaoProvider.get());
  }

  public static GameRepository_Factory create(Provider<GameApi> gameApiProvider,
      Provider<GameDao> gameDaoProvider) {
    return new GameRepository_Factory(gameApiProvider, gameDaoProvider);
  }

  public static GameRepository newGameRepository(GameApi gameApi, GameDao gameDao) {
    return new GameRepository(gameApi, gameDao);
  }
}
