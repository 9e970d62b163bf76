/*
 * Supplies a MirevioAuthenticator for injection by passing the current Context and AuthTokenDao
 * from their providers to NetworkModule.providesAuthenticator. get() resolves both providers on
 * every call and nothing here caches the result. A null from the module method makes checkNotNull
 * throw a NullPointerException instead of being handed on.
 */
package com.mirevio.mirevio.network;

import android.content.Context;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesAuthenticatorFactory implements Factory<MirevioAuthenticator> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  public NetworkModule_ProvidesAuthenticatorFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthTokenDao> authTokenDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public MirevioAuthenticator get() {
    return provideInstance(module, contextProvider, authTokenDaoProvider);
  }

  /**
   * Pulls a value from each provider at the moment of the call, so the Context and DAO used are
   * whatever those providers return then.
   */
  public static MirevioAuthenticator provideInstance(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthTokenDao> authTokenDaoProvider) {
    return proxyProvidesAuthenticator(module, contextProvider.get(), authTokenDaoProvider.get());
  }

  public static NetworkModule_ProvidesAuthenticatorFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<AuthTokenDao> authTokenDaoProvider) {
    return new NetworkModule_ProvidesAuthenticatorFactory(module, contextProvider, authTokenDaoProvider);
  }

  /**
   * Takes arguments that are already resolved, for callers that hold the module and its
   * dependencies directly.
   */
  public static MirevioAuthenticator proxyProvidesAuthenticator(
      NetworkModule instance, Context context, AuthTokenDao authTokenDao) {
    return Preconditions.checkNotNull(instance.providesAuthenticator(context, authTokenDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
