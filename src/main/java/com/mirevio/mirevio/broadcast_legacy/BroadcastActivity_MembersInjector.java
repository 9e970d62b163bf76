package com.mirevio.mirevio.broadcast_legacy;

import com.b.a.a.c;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;

public final class BroadcastActivity_MembersInjector implements a_2<BroadcastActivity> {
  private final javax.a.a_2<UserApi> userApiProvider;

  private final javax.a.a_2<c<User>> myUserPrefProvider;

  public BroadcastActivity_MembersInjector(
      javax.a.a_2<UserApi> userApiProvider, javax.a.a_2<c<User>> myUserPrefProvider) {
    this.userApiProvider = userApiProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static a_2<BroadcastActivity> create(
      javax.a.a_2<UserApi> userApiProvider, javax.a.a_2<c<User>> myUserPrefProvider) {
      return new BroadcastActivity_MembersInjector(userApiProvider, myUserPrefProvider);
  }

  /**
   * Assigns userApi before myUserPref. Each provider's get() is called once for every injected
   * instance.
   */
  @Override
  public void injectMembers(BroadcastActivity instance) {
    injectUserApi(instance, userApiProvider.get());
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  /**
   * These fields are written directly, so userApi and myUserPref in BroadcastActivity must stay
   * non-private and in this package.
   */
  public static void injectUserApi(BroadcastActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectMyUserPref(BroadcastActivity instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
