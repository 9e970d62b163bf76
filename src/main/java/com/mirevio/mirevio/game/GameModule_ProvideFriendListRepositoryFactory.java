/*
 * Produces a FriendListRepository for the game component by passing a user preference, a Realm and
 * a friend API, each freshly obtained from its provider, to the module's
 * provideFriendListRepository method. The factory holds no instance itself, and
 * DaggerGameComponent wraps it in DoubleCheck to keep one. The static create method is the entry
 * point used when wiring the graph.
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

public final class GameModule_ProvideFriendListRepositoryFactory
    implements Factory<FriendListRepository> {
  private final LegacyGameActivityModule module;
  private final Provider<Preference<User>> userObservableProvider;
  private final Provider<Realm> friendRealmProvider;
  private final Provider<FriendApi> friendApiProvider;

  public GameModule_ProvideFriendListRepositoryFactory(
      LegacyGameActivityModule module,
      Provider<Preference<User>> userObservableProvider,
      Provider<Realm> friendRealmProvider,
      Provider<FriendApi> friendApiProvider) {
    // Asserts only run with assertions enabled; otherwise a null argument is stored and fails
    // later on get().
    assert module != null;
    this.module = module;
    assert userObservableProvider != null;
    this.userObservableProvider = userObservableProvider;
    assert friendRealmProvider != null;
    this.friendRealmProvider = friendRealmProvider;
    assert friendApiProvider != null;
    this.friendApiProvider = friendApiProvider;
  }

  /**
   * Calls all three providers on every invocation, then throws NullPointerException if the module
   * returns null.
   */
  @Override
  public FriendListRepository get() {
    return Preconditions.checkNotNull(
        module.provideFriendListRepository(
            userObservableProvider.get(), friendRealmProvider.get(), friendApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FriendListRepository> create(
      LegacyGameActivityModule module,
      Provider<Preference<User>> userObservableProvider,
      Provider<Realm> friendRealmProvider,
      Provider<FriendApi> friendApiProvider) {
    return new GameModule_ProvideFriendListRepositoryFactory(
        module, userObservableProvider, friendRealmProvider, friendApiProvider);
  }
}
