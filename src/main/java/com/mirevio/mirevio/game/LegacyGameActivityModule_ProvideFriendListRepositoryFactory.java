/*
 * Supplies a FriendListRepository from LegacyGameActivityModule and feeds it the user preference,
 * a Realm and a FriendApi. The constructor and create only store the module and the three
 * providers. Each get runs provideInstance, which asks every provider once and hands the values to
 * proxyProvideFriendListRepository for the module call. The factory keeps no repository or Realm
 * between calls.
 */
package com.mirevio.mirevio.game;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LegacyGameActivityModule_ProvideFriendListRepositoryFactory implements Factory<FriendListRepository> {
  private final LegacyGameActivityModule module;

  private final Provider<Preference<User>> myUserPrefProvider;

  /**
   * Each get takes a Realm from this provider and passes it to the repository. Whether that is a
   * new Realm or a shared one depends on the provider, and this class keeps no reference to it.
   */
  private final Provider<Realm> friendRealmProvider;

  private final Provider<FriendApi> friendApiProvider;

  public LegacyGameActivityModule_ProvideFriendListRepositoryFactory(
      LegacyGameActivityModule module,
      Provider<Preference<User>> myUserPrefProvider,
      Provider<Realm> friendRealmProvider,
      Provider<FriendApi> friendApiProvider) {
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
      Provider<Preference<User>> myUserPrefProvider,
      Provider<Realm> friendRealmProvider,
      Provider<FriendApi> friendApiProvider) {
    // Arguments are drawn in the order preference, Realm, FriendApi, so if one provider throws,
    // the later ones are not called.
    return proxyProvideFriendListRepository(
        module, myUserPrefProvider.get(), friendRealmProvider.get(), friendApiProvider.get());
  }

  public static LegacyGameActivityModule_ProvideFriendListRepositoryFactory create(
      LegacyGameActivityModule module,
      Provider<Preference<User>> myUserPrefProvider,
      Provider<Realm> friendRealmProvider,
      Provider<FriendApi> friendApiProvider) {
    return new LegacyGameActivityModule_ProvideFriendListRepositoryFactory(module, myUserPrefProvider, friendRealmProvider, friendApiProvider);
  }

  public static FriendListRepository proxyProvideFriendListRepository(
      LegacyGameActivityModule instance,
      Preference<User> myUserPref,
      Realm friendRealm,
      FriendApi friendApi) {
    // checkNotNull turns a null repository from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideFriendListRepository(myUserPref, friendRealm, friendApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
