package com.mirevio.mirevio.game;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Builds GameLeaderboardPresenter from the legacy game repository and the friend list repository,
 * keeping no instance between calls.
 */
public final class LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory implements b_2<GameLeaderboardPresenter> {
  private final LegacyGameActivityModule module;

  private final a_2<LegacyGameRepository> gameRepositoryProvider;

  private final a_2<FriendListRepository> friendRepositoryProvider;

  public LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider,
      a_2<FriendListRepository> friendRepositoryProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  @Override
  public GameLeaderboardPresenter get() {
    return provideInstance(module, gameRepositoryProvider, friendRepositoryProvider);
  }

  public static GameLeaderboardPresenter provideInstance(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider,
      a_2<FriendListRepository> friendRepositoryProvider) {
    // The game repository is fetched before the friend repository, following left-to-right
    // argument order; both are fetched again on every get().
    return proxyProvideGameLeaderboardPresenter(module, gameRepositoryProvider.get(), friendRepositoryProvider.get());
  }

  public static LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory create(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider,
      a_2<FriendListRepository> friendRepositoryProvider) {
    return new LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory(module, gameRepositoryProvider, friendRepositoryProvider);
  }

  public static GameLeaderboardPresenter proxyProvideGameLeaderboardPresenter(
      LegacyGameActivityModule instance,
      LegacyGameRepository gameRepository,
      FriendListRepository friendRepository) {
    // provideGameLeaderboardPresenter must not return null, as the message states.
    return d.a(
        instance.provideGameLeaderboardPresenter(gameRepository, friendRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
