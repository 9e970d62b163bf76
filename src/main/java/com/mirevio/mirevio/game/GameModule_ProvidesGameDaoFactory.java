package com.mirevio.mirevio.game;

import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.game.model.GameDao;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Produces a GameDao from MirevioDb through GameModule; every get() repeats the call, with no
 * caching in this class.
 */
public final class GameModule_ProvidesGameDaoFactory implements b_2<GameDao> {
  private final GameModule module;

  private final a_2<MirevioDb> dbProvider;

  public GameModule_ProvidesGameDaoFactory(GameModule module, a_2<MirevioDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public GameDao get() {
    return provideInstance(module, dbProvider);
  }

  public static GameDao provideInstance(GameModule module, a_2<MirevioDb> dbProvider) {
    // The database is taken from dbProvider on each call, so that provider's scope decides whether
    // one MirevioDb is reused.
    return proxyProvidesGameDao(module, dbProvider.get());
  }

  public static GameModule_ProvidesGameDaoFactory create(
      GameModule module, a_2<MirevioDb> dbProvider) {
    return new GameModule_ProvidesGameDaoFactory(module, dbProvider);
  }

  public static GameDao proxyProvidesGameDao(GameModule instance, MirevioDb db) {
    return d.a(
        instance.providesGameDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
