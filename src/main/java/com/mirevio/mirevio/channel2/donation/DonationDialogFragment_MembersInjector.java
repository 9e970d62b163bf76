/*
 * Dagger member injector that writes an AuthTokenDao into the fragment's package-private
 * authTokenDao field. injectMembers takes a fresh value from the provider on each call and hands
 * it to the static injectAuthTokenDao, which can also be called directly with an instance already
 * in hand.
 */
package com.mirevio.mirevio.channel2.donation;

import com.mirevio.mirevio.auth.model.AuthTokenDao;

import dagger.MembersInjector;

public final class DonationDialogFragment_MembersInjector implements MembersInjector<DonationDialogFragment> {
  private final javax.inject.Provider<AuthTokenDao> authTokenDaoProvider;

  public DonationDialogFragment_MembersInjector(javax.inject.Provider<AuthTokenDao> authTokenDaoProvider) {
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  public static MembersInjector<DonationDialogFragment> create(
      javax.inject.Provider<AuthTokenDao> authTokenDaoProvider) {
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
