package com.mirevio.mirevio.network;

import android.content.Context;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Builds the authenticator from the module. The context and token DAO are read from their
 * providers on each call.
 */
public final class NetworkModule_ProvidesAuthenticatorFactory implements b_2<MirevioAuthenticator> {
  private final NetworkModule module;

  private final a_2<Context> contextProvider;

  private final a_2<AuthTokenDao> authTokenDaoProvider;

  public NetworkModule_ProvidesAuthenticatorFactory(
      NetworkModule module,
      a_2<Context> contextProvider,
      a_2<AuthTokenDao> authTokenDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public MirevioAuthenticator get() {
    // Nothing is cached here, so every get() asks the module for a new result.
    return provideInstance(module, contextProvider, authTokenDaoProvider);
  }

  public static MirevioAuthenticator provideInstance(
      NetworkModule module,
      a_2<Context> contextProvider,
      a_2<AuthTokenDao> authTokenDaoProvider) {
    // Both providers are read before the module is called, so a failure in either one stops the
    // build.
    return proxyProvidesAuthenticator(module, contextProvider.get(), authTokenDaoProvider.get());
  }

  /**
   * Static entry point that only wraps the three arguments; nothing is built until get().
   */
  public static NetworkModule_ProvidesAuthenticatorFactory create(
      NetworkModule module,
      a_2<Context> contextProvider,
      a_2<AuthTokenDao> authTokenDaoProvider) {
    return new NetworkModule_ProvidesAuthenticatorFactory(module, contextProvider, authTokenDaoProvider);
  }

  public static MirevioAuthenticator proxyProvidesAuthenticator(
      NetworkModule instance, Context context, AuthTokenDao authTokenDao) {
    return d.a(instance.providesAuthenticator(context, authTokenDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
