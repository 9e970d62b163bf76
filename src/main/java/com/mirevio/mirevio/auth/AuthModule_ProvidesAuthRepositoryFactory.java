/*
 * Produces an AuthRepository by calling AuthModule.providesAuthRepository with four dependencies:
 * an AuthApi, an AccountsApi, an AuthTokenDao and a RealmDao. get() hands the stored providers to
 * provideInstance, which resolves each one and passes the values to the proxy. The proxy makes the
 * module call and rejects null. The constructor and create only store references, so no dependency
 * is resolved until get() runs.
 */
package com.mirevio.mirevio.auth;

import com.mirevio.mirevio.auth.model.AccountsApi;
import com.mirevio.mirevio.auth.model.AuthApi;
import com.mirevio.mirevio.auth.model.AuthRepository;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.auth.model.RealmDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvidesAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthModule module;
  /**
   * Each of these four providers is queried once per get(), and none of their results are kept
   * between calls.
   */
  private final javax.inject.Provider<AuthApi> authApiProvider;
  private final javax.inject.Provider<AccountsApi> accountsApiProvider;
  private final javax.inject.Provider<AuthTokenDao> authTokenDaoProvider;
  private final javax.inject.Provider<RealmDao> realmDaoProvider;

  public AuthModule_ProvidesAuthRepositoryFactory(
      AuthModule module,
      javax.inject.Provider<AuthApi> authApiProvider,
      javax.inject.Provider<AccountsApi> accountsApiProvider,
      javax.inject.Provider<AuthTokenDao> authTokenDaoProvider,
      javax.inject.Provider<RealmDao> realmDaoProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.accountsApiProvider = accountsApiProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.realmDaoProvider = realmDaoProvider;
  }

  @Override
  public AuthRepository get() {
    return provideInstance(
        module, authApiProvider, accountsApiProvider, authTokenDaoProvider, realmDaoProvider);
  }

  public static AuthRepository provideInstance(
      AuthModule module,
      javax.inject.Provider<AuthApi> authApiProvider,
      javax.inject.Provider<AccountsApi> accountsApiProvider,
      javax.inject.Provider<AuthTokenDao> authTokenDaoProvider,
      javax.inject.Provider<RealmDao> realmDaoProvider) {
    // Java evaluates arguments left to right, so authApi is resolved first and realmDao last. If
    // one provider throws, the later ones are not called and no repository is built.
    return proxyProvidesAuthRepository(
        module,
        authApiProvider.get(),
        accountsApiProvider.get(),
        authTokenDaoProvider.get(),
        realmDaoProvider.get());
  }

  public static AuthModule_ProvidesAuthRepositoryFactory create(
      AuthModule module,
      javax.inject.Provider<AuthApi> authApiProvider,
      javax.inject.Provider<AccountsApi> accountsApiProvider,
      javax.inject.Provider<AuthTokenDao> authTokenDaoProvider,
      javax.inject.Provider<RealmDao> realmDaoProvider) {
    // Only wraps the references; nothing is resolved yet.
    return new AuthModule_ProvidesAuthRepositoryFactory(
        module, authApiProvider, accountsApiProvider, authTokenDaoProvider, realmDaoProvider);
  }

  /**
   * Proxies {@link AuthModule#providesAuthRepository(AuthApi, AccountsApi, AuthTokenDao,
   * RealmDao)}.
   */
  public static AuthRepository proxyProvidesAuthRepository(
      AuthModule instance,
      AuthApi authApi,
      AccountsApi accountsApi,
      AuthTokenDao authTokenDao,
      RealmDao realmDao) {
    // A null repository triggers a NullPointerException with the message below rather than
    // reaching callers.
    return Preconditions.checkNotNull(
        instance.providesAuthRepository(authApi, accountsApi, authTokenDao, realmDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
