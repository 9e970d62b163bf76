/*
 * Builds a GameLeaderboardPresenter from two repositories, the game repository and the friend list
 * repository. Each is fetched from its provider and passed to the module's
 * provideGameLeaderboardPresenter method. Nothing is stored between calls, so any sharing of
 * repositories comes from the providers handed to create.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGameLeaderboardPresenterFactory
    implements Factory<GameLeaderboardPresenter> {
  private final LegacyGameActivityModule module;
  private final Provider<LegacyGameRepository> gameRepositoryProvider;
  private final Provider<FriendListRepository> friendRepositoryProvider;

  public GameModule_ProvideGameLeaderboardPresenterFactory(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider,
      Provider<FriendListRepository> friendRepositoryProvider) {
    // These asserts apply only when assertions are enabled; otherwise a null provider shows up as
    // a NullPointerException on get().
    assert module != null;
    this.module = module;
    assert gameRepositoryProvider != null;
    this.gameRepositoryProvider = gameRepositoryProvider;
    assert friendRepositoryProvider != null;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  /**
   * The game repository is fetched before the friend list repository, and a null presenter from
   * the module throws NullPointerException.
   */
  @Override
  public GameLeaderboardPresenter get() {
    return Preconditions.checkNotNull(
        module.provideGameLeaderboardPresenter(
            gameRepositoryProvider.get(), friendRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameLeaderboardPresenter> create(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider,
      Provider<FriendListRepository> friendRepositoryProvider) {
    return new GameModule_ProvideGameLeaderboardPresenterFactory(
        module, gameRepositoryProvider, friendRepositoryProvider);
  }
}
