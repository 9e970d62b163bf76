/*
 * Supplies a HeaderInterceptor for injection by passing the AuthTokenDao from its provider to
 * NetworkModule.providesHeaderInterceptor. Each get() resolves the provider and calls the module
 * again, with no caching at this level.
 */
package com.mirevio.mirevio.network;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final NetworkModule module;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  public NetworkModule_ProvidesHeaderInterceptorFactory(
      NetworkModule module, Provider<AuthTokenDao> authTokenDaoProvider) {
    this.module = module;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return provideInstance(module, authTokenDaoProvider);
  }

  /**
   * Resolves the AuthTokenDao provider at call time, then delegates to the proxy method below.
   */
  public static HeaderInterceptor provideInstance(
      NetworkModule module, Provider<AuthTokenDao> authTokenDaoProvider) {
    return proxyProvidesHeaderInterceptor(module, authTokenDaoProvider.get());
  }

  public static NetworkModule_ProvidesHeaderInterceptorFactory create(
      NetworkModule module, Provider<AuthTokenDao> authTokenDaoProvider) {
    return new NetworkModule_ProvidesHeaderInterceptorFactory(module, authTokenDaoProvider);
  }

  /**
   * The check turns a null from the module into an immediate NullPointerException at injection
   * time, rather than a later failure when the interceptor is used.
   */
  public static HeaderInterceptor proxyProvidesHeaderInterceptor(
      NetworkModule instance, AuthTokenDao authTokenDao) {
    return Preconditions.checkNotNull(instance.providesHeaderInterceptor(authTokenDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
