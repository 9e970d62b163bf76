/*
 * Supplies AuthRepository instances to Dagger from providers of the auth API, the accounts API,
 * the auth token DAO and the realm DAO. get() forwards the stored providers to the static
 * provideInstance, which calls each provider's get() and passes the four results to the
 * constructor. create() builds the factory itself, and newAuthRepository() constructs directly
 * from values.
 */
package com.mirevio.mirevio.auth.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AccountsApi> accountsApiProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<RealmDao> realmDaoProvider;

  public AuthRepository_Factory(
      Provider<AuthApi> authApiProvider,
      Provider<AccountsApi> accountsApiProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<RealmDao> realmDaoProvider) {
    this.authApiProvider = authApiProvider;
    this.accountsApiProvider = accountsApiProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.realmDaoProvider = realmDaoProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call constructs a fresh AuthRepository, because nothing in this class keeps the result.
    return provideInstance(authApiProvider, accountsApiProvider, authTokenDaoProvider, realmDaoProvider);
  }

  public static AuthRepository provideInstance(
      Provider<AuthApi> authApiProvider,
      Provider<AccountsApi> accountsApiProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<RealmDao> realmDaoProvider) {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never called and no repository is built.
    return new AuthRepository(
        authApiProvider.get(),
        accountsApiProvider.get(),
        authTokenDaoProvider.get(),
        realmDaoProvider.get());
  }

  public static AuthRepository_Factory create(
      Provider<AuthApi> authApiProvider,
      Provider<AccountsApi> accountsApiProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<RealmDao> realmDaoProvider) {
    return new AuthRepository_Factory(authApiProvider, accountsApiProvider, authTokenDaoProvider, realmDaoProvider);
  }

  public static AuthRepository newAuthRepository(
      AuthApi authApi,
      AccountsApi accountsApi,
      AuthTokenDao authTokenDao,
      RealmDao realmDao) {
    return new AuthRepository(authApi, accountsApi, authTokenDao, realmDao);
  }
}
