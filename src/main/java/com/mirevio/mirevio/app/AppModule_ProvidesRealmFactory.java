package com.mirevio.mirevio.app;

import dagger.a.b_2;
import dagger.a.d;

import io.realm.o;

/**
 * Each get() calls providesRealm() again, which builds a configuration on every call.
 */
public final class AppModule_ProvidesRealmFactory implements b_2<o> {
  private final AppModule module;

  public AppModule_ProvidesRealmFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public o get() {
    return provideInstance(module);
  }

  public static o provideInstance(AppModule module) {
    return proxyProvidesRealm(module);
  }

  public static AppModule_ProvidesRealmFactory create(AppModule module) {
    return new AppModule_ProvidesRealmFactory(module);
  }

  /**
   * The message states that providesRealm may not return null.
   */
  public static o proxyProvidesRealm(AppModule instance) {
    return d.a(
        instance.providesRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
