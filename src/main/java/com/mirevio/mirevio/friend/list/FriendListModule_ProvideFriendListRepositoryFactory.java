/*
 * Supplies the friend-list repository for injection. Each get() pulls the user preference, the
 * Realm and the FriendApi from their providers in that order, passes them to the module's
 * provideFriendListRepository, and throws if the module hands back null. create() builds the
 * factory from the module and providers, and the static helpers repeat the same path for callers
 * holding plain values.
 */
package com.mirevio.mirevio.friend.list;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class FriendListModule_ProvideFriendListRepositoryFactory implements Factory<FriendListRepository> {
  private final FriendListModule module;
  /**
   * Source of the stored current user, which the service turns into an observable.
   */
  private final Provider<Preference<User>> userStoreProvider;
  private final Provider<Realm> realmProvider;
  private final Provider<FriendApi> friendApiProvider;

  public FriendListModule_ProvideFriendListRepositoryFactory(FriendListModule module, Provider<Preference<User>> userStoreProvider, Provider<Realm> realmProvider, Provider<FriendApi> friendApiProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
    this.realmProvider = realmProvider;
    this.friendApiProvider = friendApiProvider;
  }

  @Override
  public FriendListRepository get() {
    return provideInstance(module, userStoreProvider, realmProvider, friendApiProvider);
  }

  public static FriendListRepository provideInstance(FriendListModule module, Provider<Preference<User>> userStoreProvider, Provider<Realm> realmProvider, Provider<FriendApi> friendApiProvider) {
    // Providers are resolved on each call, so the Realm and api passed on are whatever those
    // providers return at that moment.
    return proxyProvideFriendListRepository(module, userStoreProvider.get(), realmProvider.get(), friendApiProvider.get());
  }

  public static FriendListModule_ProvideFriendListRepositoryFactory create(FriendListModule module, Provider<Preference<User>> userStoreProvider, Provider<Realm> realmProvider, Provider<FriendApi> friendApiProvider) {
    return new FriendListModule_ProvideFriendListRepositoryFactory(module, userStoreProvider, realmProvider, friendApiProvider);
  }

  public static FriendListRepository proxyProvideFriendListRepository(FriendListModule module, Preference<User> userStore, Realm realm, FriendApi friendApi) {
    return Preconditions.checkNotNull(module.provideFriendListRepository(userStore, realm, friendApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
