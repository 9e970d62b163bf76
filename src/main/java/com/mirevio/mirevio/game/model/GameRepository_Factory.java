package com.mirevio.mirevio.game.model;

import dagger.a.b_2;

import javax.a.a_2;

public final class GameRepository_Factory implements b_2<GameRepository> {
  private final a_2<GameApi> gameApiProvider;

  private final a_2<GameDao> gameDaoProvider;

  public GameRepository_Factory(a_2<GameApi> gameApiProvider,
      a_2<GameDao> gameDaoProvider) {
    this.gameApiProvider = gameApiProvider;
    this.gameDaoProvider = gameDaoProvider;
  }

  /**
   * Each get() pulls both providers again and constructs a new GameRepository, so this factory
   * never shares instances.
   */
  @Override
  public GameRepository get() {
    return provideInstance(gameApiProvider, gameDaoProvider);
  }

  public static GameRepository provideInstance(a_2<GameApi> gameApiProvider,
      a_2<GameDao> gameDaoProvider) {
    return new GameRepository(gameApiProvider.get(), gameDaoProvider.get());
  }

  public static GameRepository_Factory create(a_2<GameApi> gameApiProvider,
      a_2<GameDao> gameDaoProvider) {
    return new GameRepository_Factory(gameApiProvider, gameDaoProvider);
  }

  /**
   * Skips the providers for callers that already hold both dependencies.
   */
  public static GameRepository newGameRepository(GameApi gameApi, GameDao gameDao) {
    return new GameRepository(gameApi, gameDao);
  }
}
