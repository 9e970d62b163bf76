package com.mirevio.mirevio.auth;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.db.MirevioDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() obtains a MirevioDb and calls providesAuthTokenDao again, and this class keeps no
 * DAO between calls.
 */
public final class AuthModule_ProvidesAuthTokenDaoFactory implements Factory<AuthTokenDao> {
  private final AuthModule module;
  private final javax.inject.Provider<MirevioDb> dbProvider;

  public AuthModule_ProvidesAuthTokenDaoFactory(
      AuthModule module, javax.inject.Provider<MirevioDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AuthTokenDao get() {
    return provideInstance(module, dbProvider);
  }

  public static AuthTokenDao provideInstance(AuthModule module, javax.inject.Provider<MirevioDb> dbProvider) {
    // The database is requested on every call, so each DAO is built against whatever MirevioDb
    // the provider returns then.
    return proxyProvidesAuthTokenDao(module, dbProvider.get());
  }

  public static AuthModule_ProvidesAuthTokenDaoFactory create(AuthModule module, javax.inject.Provider<MirevioDb> dbProvider) {
    return new AuthModule_ProvidesAuthTokenDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AuthModule#providesAuthTokenDao(MirevioDb)}. */
  public static AuthTokenDao proxyProvidesAuthTokenDao(AuthModule instance, MirevioDb db) {
    return Preconditions.checkNotNull(
        instance.providesAuthTokenDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
