package com.mirevio.mirevio.channel2.donation;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.a_2;

/**
 * Assigns the fragment's authTokenDao field. It can do so directly because the field is
 * package-private and this class shares its package.
 */
public final class DonationDialogFragment_MembersInjector implements a_2<DonationDialogFragment> {
  private final javax.a.a_2<AuthTokenDao> authTokenDaoProvider;

  public DonationDialogFragment_MembersInjector(javax.a.a_2<AuthTokenDao> authTokenDaoProvider) {
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  public static a_2<DonationDialogFragment> create(
      javax.a.a_2<AuthTokenDao> authTokenDaoProvider) {
    return new DonationDialogFragment_MembersInjector(authTokenDaoProvider);
  }

  @Override
  public void injectMembers(DonationDialogFragment instance) {
    injectAuthTokenDao(instance, authTokenDaoProvider.get());
  }

  public static void injectAuthTokenDao(
      DonationDialogFragment instance, AuthTokenDao authTokenDao) {
    instance.authTokenDao = authTokenDao;
  }
}
