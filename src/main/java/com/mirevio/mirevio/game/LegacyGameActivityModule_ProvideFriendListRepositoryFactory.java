package com.mirevio.mirevio.game;

import com.b.a.a.c;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.a.b_2;
import dagger.a.d;

import io.realm.o;

import javax.a.a_2;

/**
 * Supplies FriendListRepository via LegacyGameActivityModule from myUserPref, friendRealm and
 * friendApi; this class keeps no instance between calls.
 */
public final class LegacyGameActivityModule_ProvideFriendListRepositoryFactory implements b_2<FriendListRepository> {
  private final LegacyGameActivityModule module;

  private final a_2<c<User>> myUserPrefProvider;

  private final a_2<o> friendRealmProvider;

  private final a_2<FriendApi> friendApiProvider;

  public LegacyGameActivityModule_ProvideFriendListRepositoryFactory(
      LegacyGameActivityModule module,
      a_2<c<User>> myUserPrefProvider,
      a_2<o> friendRealmProvider,
      a_2<FriendApi> friendApiProvider) {
    this.module = module;
    this.myUserPrefProvider = myUserPrefProvider;
    this.friendRealmProvider = friendRealmProvider;
    this.friendApiProvider = friendApiProvider;
  }

  @Override
  public FriendListRepository get() {
    return provideInstance(module, myUserPrefProvider, friendRealmProvider, friendApiProvider);
  }

  public static FriendListRepository provideInstance(
      LegacyGameActivityModule module,
      a_2<c<User>> myUserPrefProvider,
      a_2<o> friendRealmProvider,
      a_2<FriendApi> friendApiProvider) {
    // The providers are queried left to right: myUserPref, then friendRealm, then friendApi, and
    // all three are queried again on every get().
    return proxyProvideFriendListRepository(
        module, myUserPrefProvider.get(), friendRealmProvider.get(), friendApiProvider.get());
  }

  public static LegacyGameActivityModule_ProvideFriendListRepositoryFactory create(
      LegacyGameActivityModule module,
      a_2<c<User>> myUserPrefProvider,
      a_2<o> friendRealmProvider,
      a_2<FriendApi> friendApiProvider) {
    return new LegacyGameActivityModule_ProvideFriendListRepositoryFactory(module, myUserPrefProvider, friendRealmProvider, friendApiProvider);
  }

  public static FriendListRepository proxyProvideFriendListRepository(
      LegacyGameActivityModule instance,
      c<User> myUserPref,
      o friendRealm,
      FriendApi friendApi) {
    // provideFriendListRepository must not return null, as the message states.
    return d.a(
        instance.provideFriendListRepository(myUserPref, friendRealm, friendApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
