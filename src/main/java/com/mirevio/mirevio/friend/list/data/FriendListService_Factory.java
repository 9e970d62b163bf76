package com.mirevio.mirevio.friend.list.data;

import com.b.a.a.c;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;

import dagger.a.b_2;

import io.realm.o;

import javax.a.a_2;

/**
 * Builds FriendListService directly from its three dependencies. This is separate from the
 * module's provideFriendListRepository path.
 */
public final class FriendListService_Factory implements b_2<FriendListService> {
  private final a_2<c<User>> myUserPrefProvider;
  private final a_2<o> friendRealmProvider;
  private final a_2<FriendApi> friendApiProvider;

  public FriendListService_Factory(a_2<c<User>> myUserPrefProvider, a_2<o> friendRealmProvider, a_2<FriendApi> friendApiProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
    this.friendRealmProvider = friendRealmProvider;
    this.friendApiProvider = friendApiProvider;
  }

  @Override
  public FriendListService get() {
    return provideInstance(myUserPrefProvider, friendRealmProvider, friendApiProvider);
  }

  public static FriendListService provideInstance(a_2<c<User>> myUserPrefProvider, a_2<o> friendRealmProvider, a_2<FriendApi> friendApiProvider) {
    // Providers are read in constructor order: user preference, realm, then API. Each get()
    // creates a new service.
    return new FriendListService(myUserPrefProvider.get(), friendRealmProvider.get(), friendApiProvider.get());
  }

  public static FriendListService_Factory create(a_2<c<User>> myUserPrefProvider, a_2<o> friendRealmProvider, a_2<FriendApi> friendApiProvider) {
    return new FriendListService_Factory(myUserPrefProvider, friendRealmProvider, friendApiProvider);
  }

  /**
   * Builds the service from values that are already resolved, without going through providers.
   */
  public static FriendListService newFriendListService(c<User> myUserPref, o friendRealm, FriendApi friendApi) {
    return new FriendListService(myUserPref, friendRealm, friendApi);
  }
}
