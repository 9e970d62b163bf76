package com.mirevio.mirevio.game;

import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.game.model.GameDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a GameDao from MirevioDb through GameModule; every get() repeats the call, with no
 * caching in this class.
 */
public final class GameModule_ProvidesGameDaoFactory implements Factory<GameDao> {
  private final GameModule module;

  private final Provider<MirevioDb> dbProvider;

  public GameModule_ProvidesGameDaoFactory(GameModule module, Provider<MirevioDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GameDao get() {
    return provideInstance(module, dbProvider);
  }

  public static GameDao provideInstance(GameModule module, Provider<MirevioDb> dbProvider) {
    // The database is taken from dbProvider on each call, so that provider's scope decides whether
    // one MirevioDb is reused.
    return proxyProvidesGameDao(module, dbProvider.get());
  }

  public static GameModule_ProvidesGameDaoFactory create(
      GameModule module, Provider<MirevioDb> dbProvider) {
    return new GameModule_ProvidesGameDaoFactory(module, dbProvider);
  }

  public static GameDao proxyProvidesGameDao(GameModule instance, MirevioDb db) {
    return Preconditions.checkNotNull(
        instance.providesGameDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
