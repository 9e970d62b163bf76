/*
 * Supplies a LegacyGameRepository to Dagger by drawing one value from each of three providers and
 * handing them to LegacyGameActivityModule.provideGameRepository. The module and providers are
 * fixed at construction, usually through create, and get() does the work on demand. The module's
 * result is checked for null before it is returned.
 */
package com.mirevio.mirevio.game;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.GameApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGameRepositoryFactory implements Factory<LegacyGameRepository> {
  private final LegacyGameActivityModule module;

  private final Provider<Preference<User>> userObservableProvider;

  private final Provider<FriendListRepository> friendListRepositoryProvider;

  private final Provider<GameApi> gameApiProvider;

  public GameModule_ProvideGameRepositoryFactory(
      LegacyGameActivityModule module,
      Provider<Preference<User>> userObservableProvider,
      Provider<FriendListRepository> friendListRepositoryProvider,
      Provider<GameApi> gameApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert userObservableProvider != null;
    this.userObservableProvider = userObservableProvider;
    assert friendListRepositoryProvider != null;
    this.friendListRepositoryProvider = friendListRepositoryProvider;
    assert gameApiProvider != null;
    this.gameApiProvider = gameApiProvider;
  }

  @Override
  public LegacyGameRepository get() {
    // Each call fetches fresh values from the providers and calls the module method again, with no
    // caching here. A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGameRepository(
            userObservableProvider.get(), friendListRepositoryProvider.get(), gameApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static Factory<LegacyGameRepository> create(
      LegacyGameActivityModule module,
      Provider<Preference<User>> userObservableProvider,
      Provider<FriendListRepository> friendListRepositoryProvider,
      Provider<GameApi> gameApiProvider) {
    return new GameModule_ProvideGameRepositoryFactory(
        module, userObservableProvider, friendListRepositoryProvider, gameApiProvider);
  }
}
