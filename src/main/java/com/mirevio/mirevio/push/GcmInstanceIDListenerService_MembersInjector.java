/*
 * Fills the four package-private fields of GcmInstanceIDListenerService from Dagger providers.
 * injectMembers calls get() on each provider once per injection and assigns the results directly,
 * in a fixed order. The static inject methods set one field from a value the caller already holds,
 * with no provider involved. Because fields are assigned directly, they must stay non-private, and
 * both classes must stay in the same package.
 */
package com.mirevio.mirevio.push;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

public final class GcmInstanceIDListenerService_MembersInjector implements MembersInjector<GcmInstanceIDListenerService> {
  private final javax.inject.Provider<Preference<String>> deviceRegIdPrefProvider;

  private final javax.inject.Provider<AuthTokenDao> authTokenDaoProvider;

  private final javax.inject.Provider<Preference<User>> userPrefProvider;

  private final javax.inject.Provider<UserApi> userApiProvider;

  /**
   * Stores the providers only; nothing is resolved until injectMembers runs.
   */
  public GcmInstanceIDListenerService_MembersInjector(
      javax.inject.Provider<Preference<String>> deviceRegIdPrefProvider,
      javax.inject.Provider<AuthTokenDao> authTokenDaoProvider,
      javax.inject.Provider<Preference<User>> userPrefProvider,
      javax.inject.Provider<UserApi> userApiProvider) {
    this.deviceRegIdPrefProvider = deviceRegIdPrefProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.userPrefProvider = userPrefProvider;
    this.userApiProvider = userApiProvider;
  }

  /**
   * Static factory that takes the same four providers as the constructor.
   */
  public static MembersInjector<GcmInstanceIDListenerService> create(
      javax.inject.Provider<Preference<String>> deviceRegIdPrefProvider,
      javax.inject.Provider<AuthTokenDao> authTokenDaoProvider,
      javax.inject.Provider<Preference<User>> userPrefProvider,
      javax.inject.Provider<UserApi> userApiProvider) {
    return new GcmInstanceIDListenerService_MembersInjector(deviceRegIdPrefProvider, authTokenDaoProvider, userPrefProvider, userApiProvider);
  }

  /**
   * Overwrites all four fields on each call, so injecting twice replaces earlier values with
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(GcmInstanceIDListenerService instance) {
    instance.deviceRegIdPref = deviceRegIdPrefProvider.get();
    instance.authTokenDao = authTokenDaoProvider.get();
    instance.userPref = userPrefProvider.get();
    instance.userApi = userApiProvider.get();
  }

  /**
   * The four static setters each assign exactly one field and leave the others untouched.
   */
  public static void injectDeviceRegIdPref(GcmInstanceIDListenerService instance, Preference<String> deviceRegIdPref) {
    instance.deviceRegIdPref = deviceRegIdPref;
  }

  public static void injectAuthTokenDao(GcmInstanceIDListenerService instance, AuthTokenDao authTokenDao) {
    instance.authTokenDao = authTokenDao;
  }

  public static void injectUserPref(GcmInstanceIDListenerService instance, Preference<User> userPref) {
    instance.userPref = userPref;
  }

  public static void injectUserApi(GcmInstanceIDListenerService instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
