/*
 * Dagger factory for SocketHelper. Each get() constructs a new SocketHelper from the current
 * AuthTokenDao, so it does not cache instances. The static methods build one without a factory
 * instance.
 */
package com.mirevio.mirevio.socket;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocketHelper_Factory implements Factory<SocketHelper> {
  private final Provider<AuthTokenDao> authTokenDaoProvider;

  public SocketHelper_Factory(Provider<AuthTokenDao> authTokenDaoProvider) {
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public SocketHelper get() {
    return provideInstance(authTokenDaoProvider);
  }

  public static SocketHelper provideInstance(Provider<AuthTokenDao> authTokenDaoProvider) {
    return new SocketHelper(authTokenDaoProvider.get());
  }

  public static SocketHelper_Factory create(Provider<AuthTokenDao> authTokenDaoProvider) {
    return new SocketHelper_Factory(authTokenDaoProvider);
  }

  public static SocketHelper newSocketHelper(AuthTokenDao authTokenDao) {
    return new SocketHelper(authTokenDao);
  }
}
