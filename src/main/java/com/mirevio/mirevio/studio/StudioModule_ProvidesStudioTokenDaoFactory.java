/*
 * Supplies a StudioTokenDao by passing a MirevioDb, taken from its provider, to
 * StudioModule.providesStudioTokenDao. get routes through provideInstance to the proxy method,
 * which refuses a null result.
 */
package com.mirevio.mirevio.studio;

import com.mirevio.mirevio.db.MirevioDb;
import com.mirevio.mirevio.studio.model.StudioTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudioModule_ProvidesStudioTokenDaoFactory implements Factory<StudioTokenDao> {
  private final StudioModule module;

  private final Provider<MirevioDb> dbProvider;

  public StudioModule_ProvidesStudioTokenDaoFactory(
      StudioModule module, Provider<MirevioDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public StudioTokenDao get() {
    return provideInstance(module, dbProvider);
  }

  /**
   * Asks dbProvider for the database on each call; any sharing of the database comes from that
   * provider's scoping.
   */
  public static StudioTokenDao provideInstance(
      StudioModule module, Provider<MirevioDb> dbProvider) {
    return proxyProvidesStudioTokenDao(module, dbProvider.get());
  }

  public static StudioModule_ProvidesStudioTokenDaoFactory create(
      StudioModule module, Provider<MirevioDb> dbProvider) {
    return new StudioModule_ProvidesStudioTokenDaoFactory(module, dbProvider);
  }

  /**
   * Throws NullPointerException with the given message if providesStudioTokenDao returns null, so
   * a null DAO never reaches a caller.
   */
  public static StudioTokenDao proxyProvidesStudioTokenDao(StudioModule instance, MirevioDb db) {
    return Preconditions.checkNotNull(
        instance.providesStudioTokenDao(db),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
