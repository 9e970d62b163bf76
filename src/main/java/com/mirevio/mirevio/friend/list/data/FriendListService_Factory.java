/*
 * Builds FriendListService directly from providers of the user preference, the Realm and the
 * FriendApi, without going through the module. get() resolves all three providers and constructs a
 * new service on each call. newFriendListService does the same from plain values, and create()
 * wraps the providers in a factory.
 */
package com.mirevio.mirevio.friend.list.data;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class FriendListService_Factory implements Factory<FriendListService> {
  /**
   * Each provider is resolved only when get() runs, not when the factory is built.
   */
  private final Provider<Preference<User>> myUserPrefProvider;
  private final Provider<Realm> friendRealmProvider;
  private final Provider<FriendApi> friendApiProvider;

  public FriendListService_Factory(Provider<Preference<User>> myUserPrefProvider, Provider<Realm> friendRealmProvider, Provider<FriendApi> friendApiProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
    this.friendRealmProvider = friendRealmProvider;
    this.friendApiProvider = friendApiProvider;
  }

  @Override
  public FriendListService get() {
    return provideInstance(myUserPrefProvider, friendRealmProvider, friendApiProvider);
  }

  public static FriendListService provideInstance(Provider<Preference<User>> myUserPrefProvider, Provider<Realm> friendRealmProvider, Provider<FriendApi> friendApiProvider) {
    // Unlike the module factory, no null check is applied here, since a constructor cannot return
    // null.
    return new FriendListService(myUserPrefProvider.get(), friendRealmProvider.get(), friendApiProvider.get());
  }

  public static FriendListService_Factory create(Provider<Preference<User>> myUserPrefProvider, Provider<Realm> friendRealmProvider, Provider<FriendApi> friendApiProvider) {
    return new FriendListService_Factory(myUserPrefProvider, friendRealmProvider, friendApiProvider);
  }

  public static FriendListService newFriendListService(Preference<User> myUserPref, Realm friendRealm, FriendApi friendApi) {
    return new FriendListService(myUserPref, friendRealm, friendApi);
  }
}
