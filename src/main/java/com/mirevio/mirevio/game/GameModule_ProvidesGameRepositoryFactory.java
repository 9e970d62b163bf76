/*
 * Supplies a GameRepository by calling GameModule.providesGameRepository with a GameApi and a
 * GameDao drawn from their providers. create and the constructor store the module and providers,
 * get forwards them to provideInstance, and the proxy method makes the module call. Nothing is
 * cached here.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.model.GameApi;
import com.mirevio.mirevio.game.model.GameDao;
import com.mirevio.mirevio.game.model.GameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvidesGameRepositoryFactory implements Factory<GameRepository> {
  private final GameModule module;

  private final Provider<GameApi> gameApiProvider;

  private final Provider<GameDao> gameDaoProvider;

  public GameModule_ProvidesGameRepositoryFactory(
      GameModule module,
      Provider<GameApi> gameApiProvider,
      Provider<GameDao> gameDaoProvider) {
    this.module = module;
    this.gameApiProvider = gameApiProvider;
    this.gameDaoProvider = gameDaoProvider;
  }

  @Override
  public GameRepository get() {
    return provideInstance(module, gameApiProvider, gameDaoProvider);
  }

  public static GameRepository provideInstance(
      GameModule module,
      Provider<GameApi> gameApiProvider,
      Provider<GameDao> gameDaoProvider) {
    // Java evaluates arguments left to right, so on each call the GameApi provider is asked before
    // the GameDao provider.
    return proxyProvidesGameRepository(module, gameApiProvider.get(), gameDaoProvider.get());
  }

  public static GameModule_ProvidesGameRepositoryFactory create(
      GameModule module,
      Provider<GameApi> gameApiProvider,
      Provider<GameDao> gameDaoProvider) {
    return new GameModule_ProvidesGameRepositoryFactory(module, gameApiProvider, gameDaoProvider);
  }

  public static GameRepository proxyProvidesGameRepository(
      GameModule instance, GameApi gameApi, GameDao gameDao) {
    // A null repository fails here with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        instance.providesGameRepository(gameApi, gameDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
