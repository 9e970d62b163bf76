package com.mirevio.mirevio.network;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Builds the header interceptor from the module, reading the auth token DAO from its provider on
 * each call.
 */
public final class NetworkModule_ProvidesHeaderInterceptorFactory implements b_2<HeaderInterceptor> {
  private final NetworkModule module;

  private final a_2<AuthTokenDao> authTokenDaoProvider;

  public NetworkModule_ProvidesHeaderInterceptorFactory(
      NetworkModule module, a_2<AuthTokenDao> authTokenDaoProvider) {
    this.module = module;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // No caching happens here; every get() asks the module again.
    return provideInstance(module, authTokenDaoProvider);
  }

  public static HeaderInterceptor provideInstance(
      NetworkModule module, a_2<AuthTokenDao> authTokenDaoProvider) {
    return proxyProvidesHeaderInterceptor(module, authTokenDaoProvider.get());
  }

  public static NetworkModule_ProvidesHeaderInterceptorFactory create(
      NetworkModule module, a_2<AuthTokenDao> authTokenDaoProvider) {
    return new NetworkModule_ProvidesHeaderInterceptorFactory(module, authTokenDaoProvider);
  }

  public static HeaderInterceptor proxyProvidesHeaderInterceptor(
      NetworkModule instance, AuthTokenDao authTokenDao) {
    return d.a(instance.providesHeaderInterceptor(authTokenDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
