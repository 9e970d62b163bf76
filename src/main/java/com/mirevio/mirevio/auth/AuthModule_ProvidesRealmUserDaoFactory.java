/*
 * Supplies a RealmDao by passing a MirevioDb from its provider to AuthModule.providesRealmUserDao.
 * get() routes through provideInstance to the proxy, which checks the result for null.
 */
package com.mirevio.mirevio.auth;

import com.mirevio.mirevio.auth.model.RealmDao;
import com.mirevio.mirevio.db.MirevioDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvidesRealmUserDaoFactory implements Factory<RealmDao> {
  /**
   * Both fields are set once in the constructor and used unchanged by every get().
   */
  private final AuthModule module;
  private final javax.inject.Provider<MirevioDb> dbProvider;

  public AuthModule_ProvidesRealmUserDaoFactory(
      AuthModule module, javax.inject.Provider<MirevioDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RealmDao get() {
    return provideInstance(module, dbProvider);
  }

  public static RealmDao provideInstance(AuthModule module, javax.inject.Provider<MirevioDb> dbProvider) {
    // A MirevioDb is fetched from the provider on every call, and nothing is cached here.
    return proxyProvidesRealmUserDao(module, dbProvider.get());
  }

  public static AuthModule_ProvidesRealmUserDaoFactory create(AuthModule module, javax.inject.Provider<MirevioDb> dbProvider) {
    // Only wraps the two references; the database is not requested until get().
    return new AuthModule_ProvidesRealmUserDaoFactory(module, dbProvider);
  }

  /** Proxies {@link AuthModule#providesRealmUserDao(MirevioDb)}. */
  public static RealmDao proxyProvidesRealmUserDao(AuthModule instance, MirevioDb db) {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive a null RealmDao.
    return Preconditions.checkNotNull(
        instance.providesRealmUserDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
