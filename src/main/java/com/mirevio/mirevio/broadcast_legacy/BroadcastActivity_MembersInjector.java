/*
 * Fills a BroadcastActivity's userApi and myUserPref fields from two Dagger providers. Each
 * injectMembers call pulls one value from each provider and hands it to the matching static
 * setter, the user API first and then the preference. The static setters can also be called
 * directly with ready values, which skips the providers.
 */
package com.mirevio.mirevio.broadcast_legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

public final class BroadcastActivity_MembersInjector implements MembersInjector<BroadcastActivity> {
  private final javax.inject.Provider<UserApi> userApiProvider;

  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  public BroadcastActivity_MembersInjector(
      javax.inject.Provider<UserApi> userApiProvider, javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    this.userApiProvider = userApiProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<BroadcastActivity> create(
      javax.inject.Provider<UserApi> userApiProvider, javax.inject.Provider<Preference<User>> myUserPrefProvider) {
      return new BroadcastActivity_MembersInjector(userApiProvider, myUserPrefProvider);
  }

  @Override
  public void injectMembers(BroadcastActivity instance) {
    // get() runs at injection time, so the provider's own scoping decides whether separate
    // activities receive the same instance.
    injectUserApi(instance, userApiProvider.get());
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectUserApi(BroadcastActivity instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectMyUserPref(BroadcastActivity instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
