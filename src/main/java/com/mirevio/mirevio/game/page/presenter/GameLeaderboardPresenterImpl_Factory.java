package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Dagger factory. Each get() builds a new presenter.
 */
public final class GameLeaderboardPresenterImpl_Factory implements b_2<GameLeaderboardPresenterImpl> {
  private final a_2<LegacyGameRepository> gameRepositoryProvider;

  private final a_2<FriendListRepository> friendListRepositoryProvider;

  public GameLeaderboardPresenterImpl_Factory(
      a_2<LegacyGameRepository> gameRepositoryProvider,
      a_2<FriendListRepository> friendListRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.friendListRepositoryProvider = friendListRepositoryProvider;
  }

  @Override
  public GameLeaderboardPresenterImpl get() {  return provideInstance(gameRepositoryProvider, friendListRepositoryProvider);  }

  /**
   * Asks each provider for an instance every time a presenter is built.
   */
  public static GameLeaderboardPresenterImpl provideInstance(a_2<LegacyGameRepository> gameRepositoryProvider, a_2<FriendListRepository> friendListRepositoryProvider) {
    return new GameLeaderboardPresenterImpl(gameRepositoryProvider.get(), friendListRepositoryProvider.get());
  }

  public static GameLeaderboardPresenterImpl_Factory create(a_2<LegacyGameRepository> gameRepositoryProvider, a_2<FriendListRepository> friendListRepositoryProvider) {
    return new GameLeaderboardPresenterImpl_Factory(gameRepositoryProvider, friendListRepositoryProvider);
  }

  /**
   * Builds a presenter from ready instances, skipping the providers.
   */
  public static GameLeaderboardPresenterImpl newGameLeaderboardPresenterImpl(LegacyGameRepository gameRepository, FriendListRepository friendListRepository) {
    return new GameLeaderboardPresenterImpl(gameRepository, friendListRepository);
  }
}
