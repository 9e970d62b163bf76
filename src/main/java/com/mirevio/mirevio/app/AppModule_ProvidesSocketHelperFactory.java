/*
 * Factory that builds a SocketHelper through AppModule.providesSocketHelper. Its one dependency,
 * AuthTokenDao, is resolved from the held provider when an instance is requested. get delegates to
 * provideInstance, which passes the resolved DAO to the static proxy. The proxy throws if the
 * module returns null.
 */
package com.mirevio.mirevio.app;

import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSocketHelperFactory implements Factory<SocketHelper> {
  private final AppModule module;
  private final Provider<AuthTokenDao> authTokenDaoProvider;

  public AppModule_ProvidesSocketHelperFactory(
      AppModule module, Provider<AuthTokenDao> authTokenDaoProvider) {
    this.module = module;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public SocketHelper get() {
    return provideInstance(module, authTokenDaoProvider);
  }

  public static SocketHelper provideInstance(
      AppModule module, Provider<AuthTokenDao> authTokenDaoProvider) {
    // The DAO is fetched from its provider at this point, so any scoping of AuthTokenDao is
    // decided by that provider, not here.
    return proxyProvidesSocketHelper(module, authTokenDaoProvider.get());
  }

  public static AppModule_ProvidesSocketHelperFactory create(
      AppModule module, Provider<AuthTokenDao> authTokenDaoProvider) {
    return new AppModule_ProvidesSocketHelperFactory(module, authTokenDaoProvider);
  }

  public static SocketHelper proxyProvidesSocketHelper(
      AppModule instance, AuthTokenDao authTokenDao) {
    return Preconditions.checkNotNull(
        instance.providesSocketHelper(authTokenDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
