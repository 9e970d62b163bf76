package com.mirevio.mirevio.socket;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Every get() builds a new SocketHelper, and each one opens its own socket through initSockets.
 */
public final class SocketHelper_Factory implements b_2<SocketHelper> {
  private final a_2<AuthTokenDao> authTokenDaoProvider;

  public SocketHelper_Factory(a_2<AuthTokenDao> authTokenDaoProvider) {
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public SocketHelper get() {
    return provideInstance(authTokenDaoProvider);
  }

  public static SocketHelper provideInstance(a_2<AuthTokenDao> authTokenDaoProvider) {
    return new SocketHelper(authTokenDaoProvider.get());
  }

  public static SocketHelper_Factory create(a_2<AuthTokenDao> authTokenDaoProvider) {
    return new SocketHelper_Factory(authTokenDaoProvider);
  }

  /**
   * Builds the helper from a ready AuthTokenDao, without a provider.
   */
  public static SocketHelper newSocketHelper(AuthTokenDao authTokenDao) {
    return new SocketHelper(authTokenDao);
  }
}
