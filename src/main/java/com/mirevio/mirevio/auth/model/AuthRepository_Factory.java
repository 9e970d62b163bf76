package com.mirevio.mirevio.auth.model;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Builds AuthRepository from four holders, one for each API or DAO it needs.
 */
public final class AuthRepository_Factory implements b_2<AuthRepository> {
  private final a_2<AuthApi> authApiProvider;

  private final a_2<AccountsApi> accountsApiProvider;

  private final a_2<AuthTokenDao> authTokenDaoProvider;

  private final a_2<RealmDao> realmDaoProvider;

  public AuthRepository_Factory(
      a_2<AuthApi> authApiProvider,
      a_2<AccountsApi> accountsApiProvider,
      a_2<AuthTokenDao> authTokenDaoProvider,
      a_2<RealmDao> realmDaoProvider) {
    this.authApiProvider = authApiProvider;
    this.accountsApiProvider = accountsApiProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.realmDaoProvider = realmDaoProvider;
  }

  @Override
  public AuthRepository get() {
    // Each call makes a new AuthRepository. No instance is kept in a field.
    return provideInstance(authApiProvider, accountsApiProvider, authTokenDaoProvider, realmDaoProvider);
  }

  public static AuthRepository provideInstance(
      a_2<AuthApi> authApiProvider,
      a_2<AccountsApi> accountsApiProvider,
      a_2<AuthTokenDao> authTokenDaoProvider,
      a_2<RealmDao> realmDaoProvider) {
    // The argument order must match the AuthRepository constructor: auth API, accounts API, token
    // DAO, realm DAO.
    return new AuthRepository(
        authApiProvider.get(),
        accountsApiProvider.get(),
        authTokenDaoProvider.get(),
        realmDaoProvider.get());
  }

  public static AuthRepository_Factory create(
      a_2<AuthApi> authApiProvider,
      a_2<AccountsApi> accountsApiProvider,
      a_2<AuthTokenDao> authTokenDaoProvider,
      a_2<RealmDao> realmDaoProvider) {
    return new AuthRepository_Factory(authApiProvider, accountsApiProvider, authTokenDaoProvider, realmDaoProvider);
  }

  /**
   * Takes already-built collaborators, so no holder is consulted.
   */
  public static AuthRepository newAuthRepository(
      AuthApi authApi,
      AccountsApi accountsApi,
      AuthTokenDao authTokenDao,
      RealmDao realmDao) {
    return new AuthRepository(authApi, accountsApi, authTokenDao, realmDao);
  }
}
