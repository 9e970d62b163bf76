package com.mirevio.mirevio.app;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Holds the module and a provider of AuthTokenDao. Neither is resolved until get() is called.
 */
public final class AppModule_ProvidesSocketHelperFactory implements b_2<SocketHelper> {
  private final AppModule module;
  private final a_2<AuthTokenDao> authTokenDaoProvider;

  public AppModule_ProvidesSocketHelperFactory(
      AppModule module, a_2<AuthTokenDao> authTokenDaoProvider) {
    this.module = module;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public SocketHelper get() {
    return provideInstance(module, authTokenDaoProvider);
  }

  public static SocketHelper provideInstance(
      AppModule module, a_2<AuthTokenDao> authTokenDaoProvider) {
    // The AuthTokenDao is taken from its provider on each call, so each SocketHelper gets whatever
    // that provider yields then.
    return proxyProvidesSocketHelper(module, authTokenDaoProvider.get());
  }

  public static AppModule_ProvidesSocketHelperFactory create(
      AppModule module, a_2<AuthTokenDao> authTokenDaoProvider) {
    return new AppModule_ProvidesSocketHelperFactory(module, authTokenDaoProvider);
  }

  public static SocketHelper proxyProvidesSocketHelper(
      AppModule instance, AuthTokenDao authTokenDao) {
    // The message states that providesSocketHelper may not return null.
    return d.a(
        instance.providesSocketHelper(authTokenDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
