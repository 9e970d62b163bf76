/*
 * Dagger factory that supplies a Realm to injected classes by delegating to the module passed at
 * construction.
 */
package com.mirevio.mirevio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

/**
 * Each get() asks the root AppModule for the default Realm again.
 */
public final class AppModule_ProvidesRealmFactory implements Factory<Realm> {
  private final AppModule module;

  public AppModule_ProvidesRealmFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    // A null from providesRealm throws a NullPointerException carrying this message, so the
    // failure shows at injection time instead of at first use.
    return Preconditions.checkNotNull(module.providesRealm(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesRealmFactory create(AppModule module) {
    return new AppModule_ProvidesRealmFactory(module);
  }
}
