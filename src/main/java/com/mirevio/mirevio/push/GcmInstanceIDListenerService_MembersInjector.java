package com.mirevio.mirevio.push;

import com.b.a.a.c;
import com.mirevio.mirevio.auth.model.AuthTokenDao;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;

/**
 * Fills the four package-private fields of GcmInstanceIDListenerService. Every injectMembers call
 * asks each provider again with get(), so the providers decide whether instances are shared.
 */
public final class GcmInstanceIDListenerService_MembersInjector implements a_2<GcmInstanceIDListenerService> {
  private final javax.a.a_2<c<String>> deviceRegIdPrefProvider;

  private final javax.a.a_2<AuthTokenDao> authTokenDaoProvider;

  private final javax.a.a_2<c<User>> userPrefProvider;

  private final javax.a.a_2<UserApi> userApiProvider;

  public GcmInstanceIDListenerService_MembersInjector(
      javax.a.a_2<c<String>> deviceRegIdPrefProvider,
      javax.a.a_2<AuthTokenDao> authTokenDaoProvider,
      javax.a.a_2<c<User>> userPrefProvider,
      javax.a.a_2<UserApi> userApiProvider) {
    this.deviceRegIdPrefProvider = deviceRegIdPrefProvider;
    this.authTokenDaoProvider = authTokenDaoProvider;
    this.userPrefProvider = userPrefProvider;
    this.userApiProvider = userApiProvider;
  }

  public static a_2<GcmInstanceIDListenerService> create(
      javax.a.a_2<c<String>> deviceRegIdPrefProvider,
      javax.a.a_2<AuthTokenDao> authTokenDaoProvider,
      javax.a.a_2<c<User>> userPrefProvider,
      javax.a.a_2<UserApi> userApiProvider) {
    return new GcmInstanceIDListenerService_MembersInjector(deviceRegIdPrefProvider, authTokenDaoProvider, userPrefProvider, userApiProvider);
  }

  /**
   * The fields do not depend on each other, so the assignment order does not matter.
   */
  @Override
  public void injectMembers(GcmInstanceIDListenerService instance) {
    instance.deviceRegIdPref = deviceRegIdPrefProvider.get();
    instance.authTokenDao = authTokenDaoProvider.get();
    instance.userPref = userPrefProvider.get();
    instance.userApi = userApiProvider.get();
  }

  /**
   * These static setters assign a single field directly, without going through a provider.
   */
  public static void injectDeviceRegIdPref(GcmInstanceIDListenerService instance, c<String> deviceRegIdPref) {
    instance.deviceRegIdPref = deviceRegIdPref;
  }

  public static void injectAuthTokenDao(GcmInstanceIDListenerService instance, AuthTokenDao authTokenDao) {
    instance.authTokenDao = authTokenDao;
  }

  public static void injectUserPref(GcmInstanceIDListenerService instance, c<User> userPref) {
    instance.userPref = userPref;
  }

  public static void injectUserApi(GcmInstanceIDListenerService instance, UserApi userApi) {
    instance.userApi = userApi;
  }
}
