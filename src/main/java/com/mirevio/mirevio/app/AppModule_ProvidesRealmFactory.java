/*
 * Factory that gives the injector a Realm from AppModule.providesRealm. get, provideInstance and
 * the proxy form one chain, and a null Realm throws instead of being injected.
 */
package com.mirevio.mirevio.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class AppModule_ProvidesRealmFactory implements Factory<Realm> {
  private final AppModule module;

  public AppModule_ProvidesRealmFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    return provideInstance(module);
  }

  public static Realm provideInstance(AppModule module) {
    return proxyProvidesRealm(module);
  }

  public static AppModule_ProvidesRealmFactory create(AppModule module) {
    return new AppModule_ProvidesRealmFactory(module);
  }

  public static Realm proxyProvidesRealm(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
